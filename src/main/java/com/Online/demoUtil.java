/*
 * Holds one process-wide list of strings in a mutable public static field.
 */
package com.Online;

import java.util.ArrayList;

public class demoUtil {
	public static ArrayList<String> data = new ArrayList<String>();
}

/*
 * Exposes one base URL string through a mutable public static field.
 */
package com.Online;

public class OnlineCackUrl {
  public static String main_url = "http://content.example/Assets/Apps/Meditation/";
}

/*
 * Stores the given context in a final field and does nothing else with it.
 */
package com.ixrera.birdays.alarm;

import android.content.Context;

/**
 * Holds the context for birthday reminders; the settings screen only creates it.
 */
public class AlarmHelper {

    private final Context context;

    public AlarmHelper(Context context) {
        this.context = context;
    }
}

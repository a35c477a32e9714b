// Stand-in for Crashlytics Answers, which no registry here serves: events are accepted and dropped.
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String name) {
    }

    /**
     * Ignores the attribute; the real event keeps it.
     */
    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}

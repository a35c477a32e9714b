// Stand-in for Crashlytics Answers, which no registry here serves: events are accepted and dropped.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the event, where Answers would send it to its analytics backend.
     */
    public void logCustom(CustomEvent event) {
    }
}

/*
 * Process-wide singleton holding one analytics tracker. getTracker ignores the requested name and
 * always returns that same instance.
 */
package com.lornetro.viby;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public enum TrackerName { APP }

    private static final Analytics instance = new Analytics();
    private final FirebaseAnalytics tracker = new FirebaseAnalytics();

    public static Analytics getInstance() {
        return instance;
    }

    public FirebaseAnalytics getTracker(TrackerName name) {
        return tracker;
    }
}

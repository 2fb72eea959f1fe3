// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices, not on Maven Central):
// GoogleAnalytics with the members the app calls.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /**
     * Ignores the level, unlike the real logger.
     */
    private final Logger logger = level -> { };

    private boolean appOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    // Nothing in the app opts out, so the flag keeps its initial value.
    public boolean getAppOptOut() {
        return appOptOut;
    }
}

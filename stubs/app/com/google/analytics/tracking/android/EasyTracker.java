// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices, not on Maven Central):
// EasyTracker with the members the app calls. A hit is written to the log instead of being sent.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

    private static final EasyTracker INSTANCE = new EasyTracker();

    private EasyTracker() {
    }

    public static EasyTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void send(Map<String, String> params) {
        Log.i("GAV3", "hit " + params);
    }
}

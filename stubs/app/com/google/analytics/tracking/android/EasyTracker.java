// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices, not on Maven Central):
// EasyTracker with the members the app calls. A hit is written to the log instead of being sent.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

    private static EasyTracker instance;

    private final Context context;

    private EasyTracker(Context context) {
        this.context = context;
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void send(Map<String, String> params) {
        // At log level ERROR only errors are logged, so a plain hit stays quiet then.
        if (GoogleAnalytics.getInstance(context).getLogLevel() != Logger.LogLevel.ERROR) {
            Log.i("GAV3", "hit " + params);
        }
    }
}

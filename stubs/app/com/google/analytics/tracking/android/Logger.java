// Stand-in for Google Analytics v3 (libGoogleAnalyticsServices, not on Maven Central):
// the Logger interface with the members the app calls.
package com.google.analytics.tracking.android;

public interface Logger {

    void setLogLevel(LogLevel level);

    /**
     * Only ERROR; the real enum has more levels.
     */
    enum LogLevel {
        ERROR
    }
}

// Stand-in for the NELO2 crash-report SDK (not on Maven Central): NeloLog with the members the app
// calls. Nothing goes to a collector; an uncaught crash is written to the log, tagged with the
// NeloConf project and the log source, and then handed to the previous handler.
package com.nhncorp.nelo2.android;

import android.app.Application;
import android.util.Log;

import com.nhncorp.nelo2.annotation.NeloConf;

public final class NeloLog {

    private static String projectName;
    private static NeloSendMode sendMode;
    private static String logSource;

    private NeloLog() {
    }

    public static void init(Application application) {
        NeloConf conf = application.getClass().getAnnotation(NeloConf.class);
        projectName = conf == null ? null : conf.projectName() + " " + conf.projectVersion();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                if (sendMode == NeloSendMode.ALL) {
                    Log.e("NELO2", projectName + " [" + logSource + "] crash in " + thread.getName(), error);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public static void setNeloSendMode(NeloSendMode mode) {
        sendMode = mode;
    }

    public static void setLogSource(String source) {
        logSource = source;
    }
}

// Stand-in for the NELO2 crash-report SDK (not on Maven Central): the NeloConf annotation with the
// elements the app sets.
package com.nhncorp.nelo2.annotation;

import com.nhncorp.nelo2.android.CrashReportMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NeloConf {
    String collectorUrl();

    boolean enableSendLogCatEvents();

    boolean enableSendLogCatMain();

    boolean enableSendLogCatRadio();

    CrashReportMode mode();

    String projectName();

    String projectVersion();

    int serverPort();
}

// Stand-in for the NELO2 crash-report SDK (not on Maven Central): the report mode the app names
// (the SDK spells it SLIENT).
package com.nhncorp.nelo2.android;

public enum CrashReportMode {
    SLIENT
}

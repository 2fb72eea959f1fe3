// Stand-in for the NELO2 crash-report SDK (not on Maven Central): the send mode the app names.
package com.nhncorp.nelo2.android;

public enum NeloSendMode {
    ALL
}

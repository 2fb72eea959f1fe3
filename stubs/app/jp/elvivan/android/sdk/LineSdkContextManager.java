package jp.elvivan.android.sdk;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK (jp.elvivan.android.sdk), which cannot be had here: holds the one
 * SDK context the app reaches through getSdkContext().
 */
public final class LineSdkContextManager {

    private static LineSdkContext sdkContext;

    private LineSdkContextManager() {
    }

    public static void initialize(Context context) {
        sdkContext = new LineSdkContext(context.getApplicationContext());
    }

    public static LineSdkContext getSdkContext() {
        return sdkContext;
    }
}

package com.linecorp.linesticker.activity;

import android.util.Log;

import jp.elvivan.android.sdk.login.b;
import jp.elvivan.android.sdk.login.d;

/**
 * Handles the result of the LINE login.
 */
class PrivacyLoginListener implements d { final PrivacyActivity activity;
    PrivacyLoginListener(PrivacyActivity privacyActivity) { this.activity = privacyActivity; }

    @Override
    public void a(b loginFuture) {
        // On success the token is checked next. On any other state, the message is logged if there
        // is one and the failure task is scheduled.
        switch (loginFuture.d()) {
            case SUCCESS:
                Log.d(this.activity.tag + "-loginToLine", "line authorize success==>checklinetoken");
                this.activity.checkLineToken();
                return;
            default:
                // The error can be null, so it is only logged when present.
                if (this.activity.loginHandle.g() != null) {
                    Log.d(this.activity.tag + "-loginToLine", "line authorize fail-" + this.activity.loginHandle.g().getMessage());
                }
                this.activity.scheduleTask();
                return;
        }
    }
}

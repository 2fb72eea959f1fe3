/*
 * Receives the login result for the privacy screen. A successful session goes on to the screen's
 * line token check. Any other state logs the login handle's error message, if there is one, and
 * calls scheduleTask.
 */
package com.linecorp.linesticker.activity;

import android.util.Log;

import jp.elvivan.android.sdk.login.LoginSession;
import jp.elvivan.android.sdk.login.SessionListener;

class PrivacyLoginListener implements SessionListener { final PrivacyActivity activity;
    PrivacyLoginListener(PrivacyActivity privacyActivity) { this.activity = privacyActivity; }

    @Override
    public void onResult(LoginSession loginFuture) {
        switch (loginFuture.getState()) {
            case SUCCESS:
                Log.d(this.activity.tag + "-loginToLine", "line authorize success==>checklinetoken");
                this.activity.checkLineToken();
                return;
            default:
                // The error is read from the activity's loginHandle, not from the session passed
                // in. The null check keeps the log line from failing when no error was recorded.
                if (this.activity.loginHandle.getError() != null) {
                    Log.d(this.activity.tag + "-loginToLine", "line authorize fail-" + this.activity.loginHandle.getError().getMessage());
                }
                this.activity.scheduleTask();
                return;
        }
    }
}

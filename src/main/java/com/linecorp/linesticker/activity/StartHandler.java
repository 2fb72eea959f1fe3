/*
 * Ignores the message contents and, for any message received, calls startMainActivity on the
 * StartActivity passed to the constructor.
 */
package com.linecorp.linesticker.activity;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {

    StartHandler(StartActivity startactivity){
        super();
        activity = startactivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.startMainActivity();
    }

    final StartActivity activity;
}

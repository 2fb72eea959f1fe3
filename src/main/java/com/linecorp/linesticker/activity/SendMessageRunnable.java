/*
 * When run, sends an empty message to the activity's checkHandler_, so that handler's
 * handleMessage runs on the handler's own thread.
 */
package com.linecorp.linesticker.activity;

import android.os.Message;

class SendMessageRunnable implements Runnable {

    SendMessageRunnable(StartActivity startactivity){
        activity = startactivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        activity.checkHandler_.sendMessage(msg);
    }

    final StartActivity activity;
}

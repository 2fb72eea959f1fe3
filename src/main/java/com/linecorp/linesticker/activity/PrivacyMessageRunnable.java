/*
 * Sends an empty message to the privacy screen's handler, so the handler's work runs on that
 * handler's thread.
 */
package com.linecorp.linesticker.activity;

import android.os.Message;

class PrivacyMessageRunnable implements Runnable { final PrivacyActivity activity;
    PrivacyMessageRunnable(PrivacyActivity privacyActivity) { this.activity = privacyActivity; }
    @Override public void run() { this.activity.handler.sendMessage(Message.obtain()); }
}

/*
 * Runs on the handler's thread when a message arrives. It enables the confirm button again and
 * shows an authentication-failed dialog. The dialog's retry button starts login again, and its
 * cancel button only closes it.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.ui.DialogHelper.showAlertDialog;

import android.os.Handler;
import android.os.Message;

import com.linecorp.linesticker.R;

class PrivacyAuthFailHandler extends Handler { final PrivacyActivity activity;
    PrivacyAuthFailHandler(PrivacyActivity privacyActivity) { this.activity = privacyActivity; }

    @Override
    public void handleMessage(Message msg) {
        this.activity.confirmButton.setEnabled(true);
        showAlertDialog(this.activity, this.activity.getResources().getString(R.string.AUTHEN_FAILED_MSG), this.activity.getResources().getString(R.string.COMMON_RETRY), new PrivacyRetryClickListener(this), this.activity.getResources().getString(R.string.COMMON_CANCEL), new PrivacyCancelClickListener(this), true);
    }
}

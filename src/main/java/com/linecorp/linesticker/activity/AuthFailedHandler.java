/*
 * Shows a retry-or-cancel alert for any message it receives. The two listeners it creates reach
 * the owning StartActivity through the activity field.
 */
package com.linecorp.linesticker.activity;

import android.os.Handler;
import android.os.Message;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.DialogHelper;

class AuthFailedHandler extends Handler {

    AuthFailedHandler(StartActivity startactivity){
        super();
        activity = startactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The message contents are ignored, so every message shows the same dialog.
        DialogHelper.showAlertDialog(activity, activity.getResources()
                .getString(R.string.AUTHEN_FAILED_MSG), activity.getResources()
                .getString(R.string.COMMON_RETRY), new RetryClickListener(this), activity.getResources()
                .getString(R.string.COMMON_CANCEL), new CancelClickListener(this), true);
    }

    final StartActivity activity;
}

/*
 * Clears the owning BaseActivity's alertDialog field when that dialog is dismissed, so the next
 * showCancelableDialog call builds a new dialog.
 */
package com.linecorp.linesticker;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    ActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        activity.alertDialog = null;
    }
}

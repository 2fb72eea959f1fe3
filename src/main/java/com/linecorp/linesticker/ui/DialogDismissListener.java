/*
 * Clears DialogHelper's shared alert on dismiss, so the next showAlertDialog call builds a new
 * dialog.
 */
package com.linecorp.linesticker.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        DialogHelper.progressDialog = null;
    }
}

/*
 * Cancel button of the authentication-failure dialog: it dismisses the dialog, then finishes the
 * StartActivity reached through the handler that created it.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class CancelClickListener implements View.OnClickListener {

    CancelClickListener(AuthFailedHandler authfailedhandler){
        handler = authfailedhandler;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        handler.activity.finish();
    }

    final AuthFailedHandler handler;
}

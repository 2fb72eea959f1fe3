/*
 * Retry button of the authentication-failure dialog: it dismisses the dialog, then calls
 * checkLineToken on the StartActivity reached through the handler.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class RetryClickListener implements View.OnClickListener {

    RetryClickListener(AuthFailedHandler authfailedhandler){
        handler = authfailedhandler;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        handler.activity.checkLineToken();
    }

    final AuthFailedHandler handler;
}

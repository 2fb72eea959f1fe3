/*
 * Retry button of the authentication-failed dialog: the dialog is dismissed first, then login is
 * started again through the handler's activity.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.ui.DialogHelper.dismissDialog;

import android.view.View;

class PrivacyRetryClickListener implements View.OnClickListener { final PrivacyAuthFailHandler handler;
    PrivacyRetryClickListener(PrivacyAuthFailHandler privacyAuthFailHandler) { this.handler = privacyAuthFailHandler; }
    @Override public void onClick(View v) { dismissDialog(); this.handler.activity.startLogin(); }
}

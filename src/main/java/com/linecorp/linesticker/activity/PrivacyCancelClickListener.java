/*
 * Cancel button of the authentication-failed dialog; a click only closes the dialog through
 * DialogHelper's dismissDialog, without retrying login.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.ui.DialogHelper.dismissDialog;

import android.view.View;

class PrivacyCancelClickListener implements View.OnClickListener { final PrivacyAuthFailHandler handler;
    PrivacyCancelClickListener(PrivacyAuthFailHandler privacyAuthFailHandler) { this.handler = privacyAuthFailHandler; }
    @Override public void onClick(View v) { dismissDialog(); }
}

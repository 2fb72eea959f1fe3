/*
 * Retry button for the login failure dialog: hides the dialog, then sends the login request again
 * through the activity.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class LoginRetryListener implements View.OnClickListener {
	final LoginErrorListener owner;

	LoginRetryListener(LoginErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.hideAlertDialog();
		this.owner.activity.sendLoginRequest();
	}
}

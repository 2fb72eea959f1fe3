package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * Retry button of the login-failed dialog; it closes the dialog and then sends the login again.
 */
class LoginRetryListener implements View.OnClickListener {
	final LoginErrorListener owner;

	LoginRetryListener(LoginErrorListener paramLoginErrorListener) {
		this.owner = paramLoginErrorListener;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.activity.hideAlertDialog();
		this.owner.activity.sendLoginRequest();
	}
}

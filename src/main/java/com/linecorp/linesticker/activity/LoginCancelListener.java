package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

/**
 * Cancel button of the login-failed dialog; it closes every activity instead of returning to the
 * privacy screen.
 */
class LoginCancelListener implements View.OnClickListener {
	final LoginErrorListener owner;

	LoginCancelListener(LoginErrorListener paramLoginErrorListener) {
		this.owner = paramLoginErrorListener;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.activity.hideAlertDialog();
		AppUtils.exitAllActivities();
	}
}

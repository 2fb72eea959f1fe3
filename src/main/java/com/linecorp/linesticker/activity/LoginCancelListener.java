/*
 * Cancel button for the login failure dialog: hides the dialog on the owner's activity, then
 * closes every activity through AppUtils.exitAllActivities.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

class LoginCancelListener implements View.OnClickListener {
	final LoginErrorListener owner;

	LoginCancelListener(LoginErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.hideAlertDialog();
		AppUtils.exitAllActivities();
	}
}

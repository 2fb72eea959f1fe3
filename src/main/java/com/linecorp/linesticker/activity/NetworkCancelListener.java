/*
 * Cancel button for the network error dialog: hides the dialog on the owner's activity, then
 * closes every activity via AppUtils.exitAllActivities.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

class NetworkCancelListener implements View.OnClickListener {
	final LoginErrorListener owner;

	NetworkCancelListener(LoginErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.hideAlertDialog();
		AppUtils.exitAllActivities();
	}
}

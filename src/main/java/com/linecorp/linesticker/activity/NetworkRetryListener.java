/*
 * Retry button for the network error dialog: hides the dialog and sends the login request again
 * through the activity.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class NetworkRetryListener implements View.OnClickListener {
	final LoginErrorListener owner;

	NetworkRetryListener(LoginErrorListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.activity.hideAlertDialog();
		this.owner.activity.sendLoginRequest();
	}
}

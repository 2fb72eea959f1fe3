package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * Retry button of the network-error dialog; it behaves the same as LoginRetryListener.
 */
class NetworkRetryListener implements View.OnClickListener {
	final LoginErrorListener owner;

	NetworkRetryListener(LoginErrorListener paramLoginErrorListener) {
		this.owner = paramLoginErrorListener;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.activity.hideAlertDialog();
		this.owner.activity.sendLoginRequest();
	}
}

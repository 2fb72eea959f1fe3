/*
 * Retry button of the login-failed dialog shown for server result codes. It closes the dialog and
 * calls loginToServer on the start screen again.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class LoginRetryClickListener implements View.OnClickListener
{
	final LoginErrorListener2 listener;

	LoginRetryClickListener(final LoginErrorListener2 loginerrorlistener)
	{
		this.listener = loginerrorlistener;
	}

	@Override
	public void onClick(View view) {
		this.listener.activity.hideAlertDialog();
		this.listener.activity.loginToServer();
	}


}

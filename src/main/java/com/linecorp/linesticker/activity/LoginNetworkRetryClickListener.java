/*
 * Retry button of the no-network login dialog. It hides the dialog, then starts a new
 * loginToServer call on the same StartActivity.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class LoginNetworkRetryClickListener implements View.OnClickListener
{
	final LoginErrorListener2 listener;

	LoginNetworkRetryClickListener(final LoginErrorListener2 loginerrorlistener)
	{
				this.listener = loginerrorlistener;
	}

	@Override
	public void onClick(View view) {
				this.listener.activity.hideAlertDialog();
				this.listener.activity.loginToServer();
	}

}

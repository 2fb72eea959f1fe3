/*
 * Cancel button of the no-network dialog shown after a failed login. It hides the dialog and then
 * exits all activities, the same steps as the server-failure cancel button.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

class LoginNetworkCancelClickListener implements View.OnClickListener
{
	final LoginErrorListener2 listener;

	LoginNetworkCancelClickListener(final LoginErrorListener2 loginerrorlistener)
	{
			this.listener = loginerrorlistener;
	}

	@Override
	public void onClick(View view) {
			this.listener.activity.hideAlertDialog();
			AppUtils.exitAllActivities();
	}
}

/*
 * Cancel button of the login-failed dialog. It hides the dialog and then exits all activities, so
 * turning down a retry closes the app's screens instead of leaving the start screen open.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

class LoginCancelClickListener implements View.OnClickListener
{
	final LoginErrorListener2 listener;

		LoginCancelClickListener(final LoginErrorListener2 loginerrorlistener)
		{
			this.listener = loginerrorlistener;
		}

		@Override
		public void onClick(View view) {
			this.listener.activity.hideAlertDialog();
			AppUtils.exitAllActivities();
		}

}

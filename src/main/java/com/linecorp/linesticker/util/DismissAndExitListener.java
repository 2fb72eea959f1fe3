/*
 * Dialog button handler that dismisses the DialogHelper dialog, then finishes every tracked
 * activity.
 */
package com.linecorp.linesticker.util;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class DismissAndExitListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		DialogHelper.dismissDialog();
		AppUtils.exitAllActivities();
	}

}

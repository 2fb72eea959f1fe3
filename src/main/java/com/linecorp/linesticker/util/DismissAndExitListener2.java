/*
 * Same action as DismissAndExitListener: dismisses the DialogHelper dialog, then exits all tracked
 * activities.
 */
package com.linecorp.linesticker.util;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class DismissAndExitListener2 implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		DialogHelper.dismissDialog();
		AppUtils.exitAllActivities();
	}

}

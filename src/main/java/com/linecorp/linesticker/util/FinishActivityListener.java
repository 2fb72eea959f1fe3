/*
 * Dialog button handler for showVolleyError that dismisses the DialogHelper dialog, then finishes
 * the context given at construction; that context must be an Activity, or the cast throws.
 */
package com.linecorp.linesticker.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class FinishActivityListener implements View.OnClickListener{
	private final Context context;
	
	FinishActivityListener(Context context){
		this.context = context;
	}

	@Override
	public void onClick(View v) {		
		DialogHelper.dismissDialog();
		((Activity)context).finish();
	}

}

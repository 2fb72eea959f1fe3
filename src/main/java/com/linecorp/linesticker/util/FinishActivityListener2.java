/*
 * Same as FinishActivityListener: dismisses the DialogHelper dialog and finishes the stored
 * context, which must be an Activity for the cast to succeed.
 */
package com.linecorp.linesticker.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class FinishActivityListener2 implements View.OnClickListener{
	private final Context context;
	
	FinishActivityListener2(Context context){
		this.context = context;
	}

	@Override
	public void onClick(View v) {		
		DialogHelper.dismissDialog();
		((Activity)context).finish();
	}

}

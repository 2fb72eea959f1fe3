/*
 * Click listener that finishes the AddTagActivity it was built with, closing that screen when its
 * view is tapped.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class AddTagCloseListener implements View.OnClickListener {
	final AddTagActivity activity;

	AddTagCloseListener(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}

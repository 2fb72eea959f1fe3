package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * Close button for AddTagActivity; it just finishes the activity.
 */
class AddTagCloseListener implements View.OnClickListener {
	final AddTagActivity activity;

	AddTagCloseListener(AddTagActivity paramAddTagActivity) {
		this.activity = paramAddTagActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}

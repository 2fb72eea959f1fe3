/*
 * Plays the root out animation on the adapter's context when a popup closes; the context is cast,
 * so it must be an Activity. Both the sticker gallery popup and the tag gallery menu use it.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.widget.PopupWindow;

import com.linecorp.linesticker.util.AppUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeTagListAdapter controller;
	PopupDismissListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}
	
	@Override
	public void onDismiss() {
		AppUtils.playRootOutAnimation((Activity)controller.context);
	}

}

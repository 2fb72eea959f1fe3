/*
 * Opens the report popup on the tag detail screen each time a message arrives, whatever the
 * message holds. With no current tag id it only shows a toast. Otherwise it builds a new
 * PopupAdapter, plays the root-in animation, shows the popup over scrollRoot and registers a
 * dismiss listener.
 */
package com.linecorp.linesticker.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.notice.PopupAdapter;
import com.linecorp.linesticker.util.AppUtils;

class TagDetailHandler extends Handler
{
	final TagDetailActivity activity;

	TagDetailHandler(final TagDetailActivity tagdetailactivity)
	{
		super();
		this.activity = tagdetailactivity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		if(TextUtils.isEmpty(this.activity.currentTagId))
		{
			this.activity.showToast(R.string.REPORT_NOTAG);
		}
		else
		{
			this.activity.popupAdapter = new PopupAdapter(this.activity);
			AppUtils.playRootInAnimation(this.activity);
			// Gravity 17 is Gravity.CENTER, so the popup is centred on scrollRoot with zero
			// offset.
			this.activity.popupAdapter.showAtLocation(this.activity.scrollRoot, 17, 0, 0);
			this.activity.popupAdapter.setOnDismissListener(new TagDetailDismissListener(this.activity));
		}
	}
}

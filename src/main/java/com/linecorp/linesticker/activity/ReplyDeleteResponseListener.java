package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.form.ReplyDeleteRequestModel;

/**
 * Runs after a reply is deleted on the tag detail screen.
 */
class ReplyDeleteResponseListener implements com.android.volley.Response.Listener<ReplyDeleteRequestModel>
{
	final TagDetailActivity activity;

	ReplyDeleteResponseListener(final TagDetailActivity tagdetailactivity)
	{
		this.activity = tagdetailactivity;
	}

	@Override
	public void onResponse(final ReplyDeleteRequestModel response)
	{
		// The count shown is one less than the comment count held by showTag.
		int commentsNum = this.activity.showTag.getCommentsNum();
		this.activity.showTag.setText(String.valueOf(commentsNum - 1));
		TagDetailActivity.access$1200(this.activity, null);
	}

}

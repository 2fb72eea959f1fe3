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
		// The count held by showTag goes down by one; the reload supplies the real value.
		int commentsNum = this.activity.showTag.getCommentsNum();
		this.activity.showTag.setCommentsNum(commentsNum - 1);
		this.activity.loadTagDetail(null);
	}

}

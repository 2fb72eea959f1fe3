/*
 * Reports a failed tag detail load and uses needsRefresh to tell a flagged load from the others.
 * Only a flagged load hides the progress dialog and, on a connection or timeout failure, opens a
 * close-only dialog that ends the activity. For other loads, network failures are silent, and all
 * remaining errors go to the shared display.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class TagDetailLoadErrorListener implements com.android.volley.Response.ErrorListener
{
	final TagDetailActivity activity;

	TagDetailLoadErrorListener(final TagDetailActivity tagdetailactivity)
	{
		this.activity = tagdetailactivity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		if(this.activity.needsRefresh)
		{
			this.activity.hideProgressDialog();
		}

		if((error instanceof com.android.volley.ResultCodeError))
		{
			com.android.volley.ResultCodeError serverError = (com.android.volley.ResultCodeError)error;
			AppUtils.showVolleyError(this.activity, error);
		}
		else if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
		{
			if(this.activity.needsRefresh)
			{
				this.activity.showSingleButtonDialog(activity.getResources().getString(R.string.COMMON_NO_NETWORK_MSG), activity.getResources().getString(R.string.COMMON_CLOSE), new TagDetailCloseClickListener(this));
			}
		}
		else
		{
			AppUtils.showVolleyError(this.activity, error);
		}

		// Cleared on every failure, so later failures skip the progress and dialog steps unless
		// the flag is set again.
		this.activity.needsRefresh = false;
	}

}

/*
 * Handles a failed add-tag request: it hides the progress, hands back a result with the typed tag,
 * an empty string and false, and then reports the error.
 */
package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class AddTagErrorListener implements com.android.volley.Response.ErrorListener
{
	final AddTagActivity activity;

	AddTagErrorListener(final AddTagActivity addtagactivity)
	{
		this.activity = addtagactivity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		this.activity.hideProgress();
		String tag = this.activity.textEdit.getText().toString();
		this.activity.setResultData(this.activity.stickerId, "", tag, false);
		// Only connection and timeout failures show a toast and close the activity; any other
		// error goes to the shared display and the screen stays open.
		if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
		{
			Toast.makeText(this.activity.context, R.string.COMMON_NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
		else
		{
			AppUtils.showVolleyError(this.activity, error);
		}
	}
}

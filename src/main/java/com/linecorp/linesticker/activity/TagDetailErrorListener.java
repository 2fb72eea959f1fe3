/*
 * Reports a failed request on the tag detail screen after hiding its progress dialog. Result codes
 * 1001 to 1004 show a generic server toast, and code 1202 shows the message text the server sent.
 * Connection or timeout failures show a network toast, and everything else goes to the shared
 * error display.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class TagDetailErrorListener implements com.android.volley.Response.ErrorListener
{
	final TagDetailActivity activity;

	TagDetailErrorListener(final TagDetailActivity tagdetailactivity)
	{
		this.activity = tagdetailactivity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		this.activity.hideProgressDialog();
		if((error instanceof com.android.volley.ResultCodeError))
		{
			com.android.volley.ResultCodeError serverError = (com.android.volley.ResultCodeError)error;
			int errorCode = serverError.getResultCode();
			switch(errorCode)
			{
				case 1001 :
				case 1002 :
				case 1003 :
				case 1004 :
					this.activity.showToast(R.string.COMMON_SERVER_ERROR);
					return;
				// 1202 is the only code whose server-supplied message reaches the user directly.
				case 1202 :
					this.activity.showToast(serverError.getResultMessage());
					return;
				default :
					AppUtils.showVolleyError(this.activity, error);
				break;
			}

		}
		else if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
		{
			this.activity.showToast(R.string.COMMON_NETWORK_ERROR);
		}
		else
		{
			AppUtils.showVolleyError(this.activity, error);
		}
	}
}

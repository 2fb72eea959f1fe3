/*
 * Reports a failed reply request on the tag detail screen and leaves any progress dialog alone.
 * Result codes 1001 to 1004 show a generic server toast, and connection or timeout failures show a
 * network toast. Other result codes and all remaining errors go to the shared error display.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class TagDetailReplyErrorListener implements com.android.volley.Response.ErrorListener
{
	final TagDetailActivity activity;

	 TagDetailReplyErrorListener(final TagDetailActivity tagdetailactivity)
	 {
		 this.activity = tagdetailactivity;
	 }

	 @Override
	 public void onErrorResponse(final com.android.volley.VolleyError error)
	{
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
				default :
					AppUtils.showVolleyError(this.activity, error);
					return;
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

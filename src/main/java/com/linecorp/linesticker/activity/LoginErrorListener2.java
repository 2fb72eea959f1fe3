/*
 * Reports a failed server login from StartActivity. Known server result codes and connection or
 * timeout failures open a dialog whose retry button calls loginToServer again and whose cancel
 * button exits all activities. Other errors go to the shared error display and offer no retry.
 */
package com.linecorp.linesticker.activity;

import android.util.Log;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class LoginErrorListener2 implements com.android.volley.Response.ErrorListener
{

	final StartActivity activity;

	LoginErrorListener2(final StartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		Log.d(StartActivity.logTag + "-LoginToServer", "login to server fail!");
		if(error instanceof com.android.volley.ResultCodeError)
		{
			com.android.volley.ResultCodeError serverError = (com.android.volley.ResultCodeError)error;
			// Codes 1001 to 1004 and 1007 are treated as login failures and get the retry dialog;
			// any other code is only passed to the shared error display.
			switch(serverError.getResultCode())
			{
				case 1001 :
				case 1002 :
				case 1003 :
				case 1004 :
				case 1007 :
					this.activity.showCancelableDialog(activity.getResources().getString(R.string.LOGIN_FAILED_MSG), activity.getResources().getString(R.string.COMMON_RETRY), new LoginRetryClickListener(this), activity.getResources().getString(R.string.COMMON_CANCEL), new LoginCancelClickListener(this), false);
					return;
				default :
					AppUtils.showVolleyError(this.activity, error);
				break;
			}
		}
		else if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
		{
			// Same retry and cancel choice as the server-code case, but with the no-network
			// message and separate listener classes.
			this.activity.showCancelableDialog(activity.getResources().getString(R.string.COMMON_NO_NETWORK_MSG), activity.getResources().getString(R.string.COMMON_RETRY), new LoginNetworkRetryClickListener(this), activity.getResources().getString(R.string.COMMON_CANCEL), new LoginNetworkCancelClickListener(this), false);
			return;
		}
		else
		{
			AppUtils.showVolleyError(this.activity, error);
		}
	}
}

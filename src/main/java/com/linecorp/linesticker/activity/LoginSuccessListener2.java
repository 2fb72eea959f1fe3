/*
 * Completes a successful server login by saving the returned user's id, key, name and URL as
 * session data, then opening the main screen.
 */
package com.linecorp.linesticker.activity;

import android.util.Log;

import com.linecorp.linesticker.model.LoginResultModel;
import com.linecorp.linesticker.model.LoginUserModel;
import com.linecorp.linesticker.util.AppUtils;

class LoginSuccessListener2 implements com.android.volley.Response.Listener<LoginResultModel>
{
	final StartActivity activity;

	LoginSuccessListener2(final StartActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(final LoginResultModel response)
	{
		// Assumes the response carries a user; a null user would throw on the first getter before
		// anything is saved or the main screen opens.
		LoginUserModel info = response.getUser();
		AppUtils.saveSessionInfo(this.activity, info.getSuid(), info.getPublicKey(), info.getName(), info.getUrl());
		Log.d(StartActivity.logTag + "-LoginToServer", "login to server success");
		this.activity.startMainActivity();
	}

}

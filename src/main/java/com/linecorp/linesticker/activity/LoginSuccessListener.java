/*
 * Volley success handler for the login request: hides the progress dialog, saves the returned
 * user's session data, then opens the main page.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.model.LoginResultModel;
import com.linecorp.linesticker.model.LoginUserModel;
import com.linecorp.linesticker.util.AppUtils;

class LoginSuccessListener implements Response.Listener<LoginResultModel> {
	final PrivacyActivity activity;

	LoginSuccessListener(PrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(LoginResultModel result) {
		this.activity.hideProgressDialog();
		LoginUserModel user = result
				.getUser();
		// Saves suid, public key, name and url before navigating, so they are already stored when
		// goToMain runs.
		AppUtils.saveSessionInfo(this.activity,
				user.getSuid(),
				user.getPublicKey(),
				user.getName(), user.getUrl());

		this.activity.goToMain();
	}
}

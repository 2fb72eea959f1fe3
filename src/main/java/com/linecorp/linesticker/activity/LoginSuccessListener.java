package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.model.LoginResultModel;
import com.linecorp.linesticker.model.LoginUserModel;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Handles a successful login to the app server.
 */
class LoginSuccessListener implements Response.Listener<LoginResultModel> {
	final PrivacyActivity activity;

	LoginSuccessListener(PrivacyActivity paramPrivacyActivity) {
		this.activity = paramPrivacyActivity;
	}

	@Override
	public void onResponse(LoginResultModel paramLoginResultModel) {
		// The progress dialog is hidden first so it cannot outlive the activity once goToMain
		// runs.
		this.activity.hideProgressDialog();
		LoginUserModel localLoginUserModel = paramLoginResultModel
				.getUser();
		// The session is saved before navigation, so the main page sees the new session key;
		// getUser() must not be null.
		AppUtils.saveSessionInfo(this.activity,
				localLoginUserModel.getSuid(),
				localLoginUserModel.getPublicKey(),
				localLoginUserModel.getName(), localLoginUserModel.getUrl());

		this.activity.goToMain();
	}
}

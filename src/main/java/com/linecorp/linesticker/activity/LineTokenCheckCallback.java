/*
 * Handles the result of a profile request made for PrivacyActivity and decides the next step. A
 * successful result stores the user id, then either sends a server login when no public key is
 * stored locally or goes straight to the main page. A missing access token ends in an app restart,
 * and every other failure calls scheduleTask on the activity.
 */
package com.linecorp.linesticker.activity;

import android.text.TextUtils;
import android.util.Log;

import com.linecorp.linesticker.util.AppUtils;

class LineTokenCheckCallback implements jp.elvivan.android.sdk.request.RequestCallback<jp.elvivan.android.sdk.model.Profile> {
	final PrivacyActivity activity;

	LineTokenCheckCallback(PrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(jp.elvivan.android.sdk.request.CallResult<jp.elvivan.android.sdk.model.Profile> result) {
		// Every status other than SUCCESS is handled by the default branch as a failure.
		switch (result.getStatus()) {
		default: {
			Throwable throwable = result.getException();
			if ((throwable instanceof jp.elvivan.android.sdk.error.ApiException)) {
				jp.elvivan.android.sdk.error.ApiException exception = (jp.elvivan.android.sdk.error.ApiException) throwable;
				// When exception.isTokenExpired() is true the token is treated as expired, so the app
				// restarts instead of retrying.
				if (exception.isTokenExpired()) {
					Log.d(PrivacyActivity.tag + "-checkLineToken", "line token expired==>logout");
					AppUtils.restartAppWithExtra(this.activity);
				} else {
					int statusCode = exception.errorCode;
					// Only NOT_FOUND_ACCESS_TOKEN restarts the app here; every other error kind,
					// including ones not listed, falls back to scheduleTask.
					switch (exception.error) {
					default:
						Log.d(PrivacyActivity.tag + "-checkLineToken", "line token other error==>alert");
						this.activity.scheduleTask();
						break;
					case UNKNOWN:
						Log.d(PrivacyActivity.tag + "-checkLineToken", "line token unknown error==>alert");
						this.activity.scheduleTask();
						break;
					case ILLEGAL_RESPONSE:
						Log.d(PrivacyActivity.tag + "-checkLineToken", "line token illegal response==>alert");
						this.activity.scheduleTask();
						break;
					case SERVER_ERROR:
						Log.d(PrivacyActivity.tag + "-checkLineToken", "line token server error==>alert");
						int errorCode = exception.detail.code;
						String errorMessage = exception.detail.message;
						this.activity.scheduleTask();
						break;
					case NOT_FOUND_ACCESS_TOKEN:
						Log.d(PrivacyActivity.tag + "-checkLineToken", "line token empty==>logout");
						AppUtils.restartAppWithExtra(this.activity);
					}
				}
			} else {
				Log.d(PrivacyActivity.tag + "-checkLineToken", "line other error==>alert");
				this.activity.scheduleTask();
			}
			break;
		}
		case SUCCESS:
			jp.elvivan.android.sdk.model.Profile profile = result.getValue();
			// The user id is stored on the activity before the key check, so it is already set
			// when sendLoginRequest or goToMain runs.
			this.activity.lineUserId = profile.getUserId();
			String publicKey = AppUtils.getPublicKey();
			Log.d(PrivacyActivity.tag + "-checkLineToken", "getMyProfile success");
			// TextUtils.isEmpty treats both a null and an empty key as missing, and either one
			// triggers the login request.
			if (TextUtils.isEmpty(publicKey)) {
				Log.d(PrivacyActivity.tag + "-checkLineToken", "local pk empty==>login to server");
				this.activity.sendLoginRequest();
			} else {
				Log.d(PrivacyActivity.tag + "-checkLineToken", "local pk success==>main page");
				this.activity.goToMain();
			}
		}
	}
}

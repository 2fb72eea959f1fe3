/*
 * Volley error handler for the PrivacyActivity login request. It re-enables the confirm button,
 * then picks a response by error type. Selected server result codes, and also network or timeout
 * errors, open a two-button dialog whose retry sends the login again and whose cancel exits the
 * app. Anything else goes to AppUtils.showVolleyError.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class LoginErrorListener implements Response.ErrorListener {
	final PrivacyActivity activity;

	LoginErrorListener(PrivacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The button is re-enabled first, so the user can act again whichever branch runs below.
		this.activity.confirmButton.setEnabled(true);
		if ((error instanceof com.android.volley.ResultCodeError)) {
			switch (((com.android.volley.ResultCodeError) error).getResultCode()) {
			default:
				AppUtils.showVolleyError(this.activity, error);
				break;
			// These result codes get the retryable login-failed dialog; any other code falls to
			// the default generic error display.
			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1007:
				this.activity.showCancelableDialog(
						this.activity.getResources().getString(
								R.string.LOGIN_FAILED_MSG), this.activity
								.getResources().getString(
										R.string.COMMON_RETRY),
						new LoginRetryListener(this), this.activity
								.getResources()
								.getString(R.string.COMMON_CANCEL),
						new LoginCancelListener(this), false);
			}
		} else if (((error instanceof com.android.volley.NetworkError))
				|| ((error instanceof com.android.volley.TimeoutError))) {
			// Network and timeout errors get the network error dialog. Both of its buttons behave
			// exactly like the login dialog's buttons.
			this.activity.showCancelableDialog(this.activity
					.getResources().getString(
							R.string.COMMON_NETWORK_ERROR), this.activity
					.getResources().getString(R.string.COMMON_RETRY),
					new NetworkRetryListener(this), this.activity
							.getResources().getString(R.string.COMMON_CANCEL),
					new NetworkCancelListener(this), false);
		} else
			AppUtils.showVolleyError(this.activity, error);
	}
}

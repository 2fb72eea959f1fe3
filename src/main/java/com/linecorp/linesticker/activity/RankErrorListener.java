/*
 * Volley error handler for rank requests. It dismisses the loading dialog and runs the optional
 * onDone callback. A network or timeout error then shows the loading view for a first page or a
 * toast for a later page, and any other error goes to the generic Volley error display.
 */
package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class RankErrorListener implements Response.ErrorListener {
	final RankMoreBaseActivity owner;
	private final Runnable r;

	RankErrorListener(RankMoreBaseActivity owner, Runnable onDone) {
		this.owner = owner;
		this.r = onDone;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.dismissLoadingDialog();
		if (this.r != null)
			this.r.run();
		if (((error instanceof com.android.volley.NetworkError))
				|| ((error instanceof com.android.volley.TimeoutError))) {
			// The page is read from the owner's pendingRequest, which is the last request that
			// loadRankPage recorded.
			if (this.owner.pendingRequest.page == 0) {
				this.owner.showLoadingView();
			} else {
				Toast.makeText(this.owner, R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
			}
		} else {
			AppUtils.showVolleyError(this.owner, error);
		}
	}
}

/*
 * Volley success handler for a rank request: passes the response, with the requested page and
 * timestamp, to handleResponse.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.RankJsonModel;

class RankResponseListener implements Response.Listener<RankJsonModel> {
	final RankMoreBaseActivity owner;
	private final Runnable r;
	private final int page;
	private final String timestamp;

	RankResponseListener(RankMoreBaseActivity owner, Runnable onDone,
			int page, String timestamp) {
		this.owner = owner;
		this.r = onDone;
		this.page = page;
		this.timestamp = timestamp;
	}

	@Override
	public void onResponse(RankJsonModel response) {
		// Any exception while the response is applied switches to the loading view; the finally
		// block dismisses the dialog and runs onDone either way.
		try {
			this.owner.handleResponse(response,
					this.page, this.timestamp);
		} catch (Exception e) {
			this.owner.showLoadingView();
		} finally {
			this.owner.dismissLoadingDialog();
			if (this.r != null)
				this.r.run();
		}
	}
}

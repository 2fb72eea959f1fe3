package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.RankJsonModel;

/**
 * Delivers a ranking response to handleResponse, captured with its own page and timestamp.
 */
class RankResponseListener implements Response.Listener<RankJsonModel> {
	final RankMoreBaseActivity owner;
	private final Runnable r;
	private final int page;
	private final String timestamp;

	RankResponseListener(RankMoreBaseActivity paramRankMoreBaseActivity, Runnable paramRunnable,
			int paramInt, String paramString) {
		this.owner = paramRankMoreBaseActivity;
		this.r = paramRunnable;
		this.page = paramInt;
		this.timestamp = paramString;
	}

	@Override
	public void onResponse(RankJsonModel paramRankJsonModel) {
		try {
			this.owner.handleResponse(paramRankJsonModel,
					this.page, this.timestamp);
		} catch (Exception localException) {
			this.owner.showLoadingView();
		} finally {
			this.owner.dismissLoadingDialog();
			if (this.r != null)
				this.r.run();
		}
	}
}

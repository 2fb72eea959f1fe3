package com.linecorp.linesticker.activity;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
	final RankMoreBaseActivity owner;

	RetryLoadClickListener(RankMoreBaseActivity paramRankMoreBaseActivity) {
		this.owner = paramRankMoreBaseActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.retryRequest();
	}
}

/*
 * Retry button listener that repeats the owner's last recorded rank request through retryRequest.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
	final RankMoreBaseActivity owner;

	RetryLoadClickListener(RankMoreBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.retryRequest();
	}
}

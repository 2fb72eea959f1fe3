package com.linecorp.linesticker.activity;

/**
 * Ends the refresh state after a page-0 reload completes.
 */
class RefreshDoneRunnable implements Runnable {
	final RankMoreBaseActivity owner;

	RefreshDoneRunnable(RankMoreBaseActivity paramRankMoreBaseActivity) {
		this.owner = paramRankMoreBaseActivity;
	}

	@Override
	public void run() {
		this.owner.refreshView.finishRefresh();
	}
}

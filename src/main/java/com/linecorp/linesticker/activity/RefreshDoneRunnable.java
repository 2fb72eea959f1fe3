/*
 * Completion callback that finishes the refresh state of the owner's refresh view; onLoadMore
 * passes it as onDone.
 */
package com.linecorp.linesticker.activity;

class RefreshDoneRunnable implements Runnable {
	final RankMoreBaseActivity owner;

	RefreshDoneRunnable(RankMoreBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.refreshView.finishRefresh();
	}
}

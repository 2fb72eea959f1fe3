/*
 * Completion callback that cancels the load-more state of the owner's refresh view; onRefresh
 * passes it as onDone.
 */
package com.linecorp.linesticker.activity;

class LoadMoreDoneRunnable implements Runnable {
	final RankMoreBaseActivity owner;

	LoadMoreDoneRunnable(RankMoreBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.refreshView.cancelLoadMore();
	}
}

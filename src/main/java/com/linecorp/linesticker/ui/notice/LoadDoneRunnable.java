/*
 * Callback run after a footer load succeeds or fails; it stops the load-more state on the popup's
 * PullToRefreshView.
 */
package com.linecorp.linesticker.ui.notice;

class LoadDoneRunnable implements Runnable {

    final FooterLoadListener listener;

    LoadDoneRunnable(FooterLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.refreshView.cancelLoadMore();
    }
}

/*
 * Callback run after a pull-down reload succeeds or fails; it finishes the header refresh on the
 * popup's PullToRefreshView.
 */
package com.linecorp.linesticker.ui.notice;

class RefreshDoneRunnable implements Runnable {

    final HeaderRefreshListener listener;

    RefreshDoneRunnable(HeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.popup.refreshView.finishRefresh();
    }
}

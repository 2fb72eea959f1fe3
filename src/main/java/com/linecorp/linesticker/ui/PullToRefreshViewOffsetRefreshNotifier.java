/*
 * Runnable that calls headerRefreshListener's onLoadMore with the offset view, and does nothing
 * when no listener is set.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewOffsetRefreshNotifier implements Runnable {
    final PullToRefreshViewOffset offsetView;

    PullToRefreshViewOffsetRefreshNotifier(PullToRefreshViewOffset view) {
        offsetView = view;
    }

    @Override
    public void run() {
        if (offsetView.headerRefreshListener != null)
            offsetView.headerRefreshListener.onLoadMore(offsetView);
    }
}

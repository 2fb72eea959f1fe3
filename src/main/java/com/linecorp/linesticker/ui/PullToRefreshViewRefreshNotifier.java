/*
 * Runnable that calls headerRefreshListener's onLoadMore with the view, and does nothing when no
 * listener is set.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewRefreshNotifier implements Runnable {
    final PullToRefreshView refreshView;

    PullToRefreshViewRefreshNotifier(PullToRefreshView view) {
        refreshView = view;
    }

    @Override
    public void run() {
        if (refreshView.headerRefreshListener != null)
            refreshView.headerRefreshListener.onLoadMore(refreshView);
    }
}

/*
 * Runnable that calls footerLoadListener's onRefresh with the view, and does nothing when no
 * listener is set.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewLoadMoreNotifier implements Runnable {
    final PullToRefreshView refreshView;

    PullToRefreshViewLoadMoreNotifier(PullToRefreshView view) {
        refreshView = view;
    }

    @Override
    public void run() {
        if (refreshView.footerLoadListener != null)
            refreshView.footerLoadListener.onRefresh(refreshView);
    }
}

/*
 * Runnable that calls footerLoadListener's onRefresh with the offset view, and does nothing when
 * no listener is set.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewOffsetLoadMoreNotifier implements Runnable {
    final PullToRefreshViewOffset offsetView;

    PullToRefreshViewOffsetLoadMoreNotifier(PullToRefreshViewOffset view) {
        offsetView = view;
    }

    @Override
    public void run() {
        if (offsetView.footerLoadListener != null)
            offsetView.footerLoadListener.onRefresh(offsetView);
    }
}

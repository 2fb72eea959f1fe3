/*
 * Runnable that ends a load on a PullToRefreshViewOffset: it resets the header to state 0 and
 * chooses the footer state by whether the adapter's count grew.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewOffsetFooterUpdater implements Runnable {
    final PullToRefreshViewOffset offsetView;

    PullToRefreshViewOffsetFooterUpdater(PullToRefreshViewOffset view) {
        offsetView = view;
    }

    @Override
    public void run() {
        offsetView.headerView.setState(0);
        if (offsetView.adapterView != null) {
            // A count above adapterCount sets the footer to 1; otherwise isLoading is set and the
            // footer goes to 3.
            if (offsetView.adapterView.getCount() > offsetView.adapterCount) {
                offsetView.footerView.setState(1);
            } else {
                offsetView.isLoading = true;
                offsetView.footerView.setState(3);
            }
        } else {
            offsetView.footerView.setState(1);
        }
        offsetView.loadingMore = false;
    }
}

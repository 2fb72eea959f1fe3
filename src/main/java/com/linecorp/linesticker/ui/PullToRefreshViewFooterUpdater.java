/*
 * Runnable that ends a load on a PullToRefreshView: it resets the header to state 0 and chooses
 * the footer state by whether the adapter's count grew.
 */
package com.linecorp.linesticker.ui;

class PullToRefreshViewFooterUpdater implements Runnable {
    final PullToRefreshView refreshView;

    PullToRefreshViewFooterUpdater(PullToRefreshView view) {
        refreshView = view;
    }

    @Override
    public void run() {
        refreshView.headerView.setState(0);
        if (refreshView.adapterView != null) {
            // A count above adapterCount sets the footer to 1; otherwise isLoading is set and the
            // footer goes to 3.
            if (refreshView.adapterView.getCount() > refreshView.adapterCount) {
                refreshView.footerView.setState(1);
            } else {
                refreshView.isLoading = true;
                refreshView.footerView.setState(3);
            }
        } else {
            refreshView.footerView.setState(1);
        }
        refreshView.loadingMore = false;
    }
}

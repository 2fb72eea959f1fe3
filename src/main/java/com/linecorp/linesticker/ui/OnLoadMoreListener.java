/*
 * Callback interface whose onLoadMore hook receives a PullToRefreshView.
 */
package com.linecorp.linesticker.ui;

public interface OnLoadMoreListener {
    public abstract void onLoadMore(PullToRefreshView view);
}

/*
 * Callback interface whose onLoadMore hook receives a PullToRefreshViewOffset.
 */
package com.linecorp.linesticker.ui;

public interface OffsetLoadMoreListener {
    public abstract void onLoadMore(PullToRefreshViewOffset view);
}

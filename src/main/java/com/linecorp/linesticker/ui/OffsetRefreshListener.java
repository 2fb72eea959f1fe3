/*
 * Callback interface whose onRefresh hook receives a PullToRefreshViewOffset.
 */
package com.linecorp.linesticker.ui;

public interface OffsetRefreshListener {
    public abstract void onRefresh(PullToRefreshViewOffset view);
}

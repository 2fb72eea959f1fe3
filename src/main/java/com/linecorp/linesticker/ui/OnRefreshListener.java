/*
 * Callback interface whose onRefresh hook receives a PullToRefreshView.
 */
package com.linecorp.linesticker.ui;

public interface OnRefreshListener {
    public abstract void onRefresh(PullToRefreshView view);
}

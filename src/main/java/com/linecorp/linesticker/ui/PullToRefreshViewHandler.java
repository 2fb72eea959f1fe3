/*
 * Handler bound to a PullToRefreshView whose handleMessage does nothing, so any message sent to it
 * is dropped.
 */
package com.linecorp.linesticker.ui;

import android.os.Handler;
import android.os.Message;

class PullToRefreshViewHandler extends Handler {
    final PullToRefreshView refreshView;

    PullToRefreshViewHandler(PullToRefreshView view) {
        refreshView = view;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}

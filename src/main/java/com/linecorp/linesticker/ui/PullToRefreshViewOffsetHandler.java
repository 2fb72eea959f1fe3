/*
 * Handler bound to a PullToRefreshViewOffset whose handleMessage does nothing, so any message sent
 * to it is dropped.
 */
package com.linecorp.linesticker.ui;

import android.os.Handler;
import android.os.Message;

class PullToRefreshViewOffsetHandler extends Handler {
    final PullToRefreshViewOffset offsetView;

    PullToRefreshViewOffsetHandler(PullToRefreshViewOffset view) {
        offsetView = view;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}

/*
 * Retry button handler that starts a new rank load; loadRankData() skips it while a request is
 * still pending.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class RankRetryClickListener implements View.OnClickListener {
    final RankFragment fragment;

    RankRetryClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRankData();
    }
}

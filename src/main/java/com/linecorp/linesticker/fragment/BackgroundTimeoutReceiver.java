/*
 * Marks RankFragment's rankings as stale when the background-timeout broadcast arrives. It reloads
 * them at once only when the fragment is resumed and its tab is the current one.
 */
package com.linecorp.linesticker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BackgroundTimeoutReceiver extends BroadcastReceiver {
    final RankFragment fragment;

    BackgroundTimeoutReceiver(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is cleared before the check, so a fragment that is hidden now still fetches
        // later through onResume() or reloadIfNotLoaded().
        fragment.dataLoaded = false;
        if (fragment.getMainTabFragment().isCurrentTab(fragment) && fragment.resumed) {
            fragment.loadRankData();
        }
    }
}

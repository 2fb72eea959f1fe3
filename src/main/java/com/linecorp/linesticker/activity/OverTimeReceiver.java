/*
 * Broadcast receiver registered by RankMoreBaseActivity. On each broadcast it clears datesLoaded
 * so the next response rebuilds the date bar, then reloads page 0 with no timestamp.
 */
package com.linecorp.linesticker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OverTimeReceiver extends BroadcastReceiver {
	final RankMoreBaseActivity owner;

	OverTimeReceiver(RankMoreBaseActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.owner.datesLoaded = false;
		this.owner.loadRank(0, null, null);
	}
}

/*
 * On click, reloads the sticker list and records an analytics event.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.util.NetworkUtils;

class StickerListRefreshListener implements View.OnClickListener {
	final StickerListFragment fragment;

	StickerListRefreshListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The reload runs whether or not the network check below passes.
		fragment.loadData();
		// The event is sent only when the network check reports a connection.
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(fragment.getActivity());
			// The analytics logger is set to report errors only before the event is sent.
			analytics.getLogger().setLogLevel(Logger.LogLevel.ERROR);
			EasyTracker.getInstance(fragment.getActivity())
					.send(MapBuilder.createEvent("GNB", "Add Tag Refresh", "", null).build());
		}
	}
}

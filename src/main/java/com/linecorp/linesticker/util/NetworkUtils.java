package com.linecorp.linesticker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.analytics.tracking.android.GoogleAnalytics;

public class NetworkUtils {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True when the app is opted out of analytics; no event is sent then.
	 */
	public static boolean isTrackingDisabled(Context context) {
		return GoogleAnalytics.getInstance(context).getAppOptOut();
	}
}

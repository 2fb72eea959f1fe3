/*
 * Volley success callback for reply reports sent by AppUtils.sendReplyReport. It always shows a
 * report-succeeded toast. Only when NetworkUtils reports a connection does it send an analytics
 * event in category "Report a comment", with targetId, the sticon tag passed in, as the action and
 * an empty label. The analytics logger level is set to ERROR before each send.
 */
package com.linecorp.linesticker.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger.LogLevel;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.jsonmodel.ReportJsonModel;

class ReplyReportSuccessListener implements Response.Listener<ReportJsonModel> {

	private final Context context;
	private final String targetId;
	
	ReplyReportSuccessListener(Context context, String targetId){
		this.context = context;
		this.targetId = targetId;
	}
	
	@Override
	public void onResponse(ReportJsonModel response) {
		Toast.makeText(context, R.string.COMMON_REPORT_OK, Toast.LENGTH_SHORT).show();
		if(NetworkUtils.isNetworkAvailable(context)) {
			GoogleAnalytics.getInstance(context).getLogger().setLogLevel(LogLevel.ERROR);
			EasyTracker.getInstance(context).send(
					MapBuilder.createEvent("Report a comment", targetId, "", null).build());
		}
	}

}

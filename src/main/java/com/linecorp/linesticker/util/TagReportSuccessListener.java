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

/**
 * Shows a success toast for a tag report. The analytics event for reporting a tag is sent only
 * when NetworkUtils reports a connection, with targetId as the event action.
 */
class TagReportSuccessListener implements Response.Listener<ReportJsonModel> {

	private final Context context;
	private final String targetId;
	
	TagReportSuccessListener(Context context,String targetId){
		this.context = context;
		this.targetId = targetId;
	}
	
	@Override
	public void onResponse(ReportJsonModel response) {
		Toast.makeText(context, R.string.COMMON_REPORT_OK, Toast.LENGTH_SHORT).show();
		if(NetworkUtils.isNetworkAvailable(context)) {
			GoogleAnalytics.getInstance(context).getLogger().setLogLevel(LogLevel.ERROR);
			EasyTracker.getInstance(context).send(
					MapBuilder.createEvent("Report a tag", targetId, "", null).build());
		}
	}

}

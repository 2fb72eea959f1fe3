/*
 * Volley error callback for tag reports sent by AppUtils.sendTagReport, following the same rules
 * as the reply report callback. Result codes 1001 to 1004 show a report-failed toast, and other
 * result codes go to AppUtils.showVolleyError. Timeouts and lost connections show a network-error
 * toast, and all errors without a result code are then passed to showVolleyError, where they have
 * no further effect.
 */
package com.linecorp.linesticker.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;

class TagReportErrorListener implements Response.ErrorListener {

	private final Context context;
	
	TagReportErrorListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (error instanceof ResultCodeError) {
			int errorCode = ((ResultCodeError) error).getResultCode();
			switch (errorCode) {
			case 1001:
			case 1002:
			case 1003:
			case 1004:
				Toast.makeText(context, R.string.COMMON_REPORT_FAILED, Toast.LENGTH_SHORT).show();
				break;
			default:
				AppUtils.showVolleyError(context, error);
				break;
			}
		} else {
			if (error instanceof NoConnectionError || error instanceof TimeoutError) {
				Toast.makeText(context, context.getResources().getString(R.string.COMMON_NETWORK_ERROR), Toast.LENGTH_SHORT).show();
			}
			AppUtils.showVolleyError(context, error);
		}
	}

}

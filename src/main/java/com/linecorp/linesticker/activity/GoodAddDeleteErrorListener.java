/*
 * Restores the like control on the sticker package screen when a like or unlike request fails,
 * then reports the error. The count shown is read back from the stored package data, which
 * GoodAddDeleteResponseListener changes only after a success, so the text returns to its value
 * before the tap.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class GoodAddDeleteErrorListener implements com.android.volley.Response.ErrorListener
{
	final StickerPackageActivity activity;
	private final View view;
	private final TextView goodNumText;
	private final boolean clickGood;

	GoodAddDeleteErrorListener(final StickerPackageActivity stickerpackageactivity, final View address, final TextView textview, final boolean flag)
	{
		this.activity = stickerpackageactivity;
		this.view = address;
		this.goodNumText = textview;
		this.clickGood = flag;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		// Both the control and the count text must be given; if either is null, nothing on screen
		// is restored and only the error report runs.
		if((this.view != null) && (this.goodNumText != null))
		{
			int goodNum = this.activity.packageInfo_.getGoodNum();
			this.view.setEnabled(true);
			boolean isSelected = false;
			// The selection goes back to the opposite of the attempted action: a failed like
			// (clickGood true) leaves the control unselected, and a failed unlike leaves it
			// selected.
			if(!this.clickGood)
			{
				isSelected = true;
			}

			AppUtils.setTabSelected(this.activity, isSelected, this.view, this.activity.praiseCount_);
			this.goodNumText.setText(String.valueOf(goodNum));
		}

		if((error instanceof com.android.volley.ResultCodeError))
		{
			com.android.volley.ResultCodeError serverError = (com.android.volley.ResultCodeError)error;
			int errorCode = serverError.getResultCode();
			String errorMsg = serverError.getResultMessage();
			// Result codes 1001 to 1004 share one generic server toast; any other code goes to the
			// shared error display.
			switch(errorCode)
			{
				case 1001 :
				case 1002 :
				case 1003 :
				case 1004 :
					this.activity.showToast(R.string.COMMON_SERVER_ERROR);
				break;
				default :
					AppUtils.showVolleyError(this.activity, error);
				break;
			}
		}
		else if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
		{
			this.activity.showToast(R.string.COMMON_NETWORK_ERROR);
		}
		else
		{
			AppUtils.showVolleyError(this.activity, error);
		}
	}
}

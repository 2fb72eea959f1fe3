/*
 * Handles a failed package load on the sticker package screen. It hides the progress dialog,
 * disables the like and shop containers and then reports the error. Only connection and timeout
 * failures open a dialog, whose close button finishes the activity; result-code and other errors
 * go to the shared error display.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class PackageStickerErrorListener implements com.android.volley.Response.ErrorListener
{
	final StickerPackageActivity activity;

	PackageStickerErrorListener(final StickerPackageActivity stickerpackageactivity)
	{
			this.activity = stickerpackageactivity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error)
	{
		this.activity.hideProgressDialog();
		// These containers stay disabled until PackageStickerResponseListener enables them after a
		// successful load.
		this.activity.praiseContainer_.setEnabled(false);
		this.activity.lineShopContainer_.setEnabled(false);
		if((error instanceof com.android.volley.ResultCodeError))
		{
			com.android.volley.ResultCodeError serverError = (com.android.volley.ResultCodeError)error;
			AppUtils.showVolleyError(this.activity, error);
		}
		else
		{
			 if((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError))
			 {

				this.activity.showDualButtonDialog(activity.getResources().getString(R.string.COMMON_NO_NETWORK_MSG), activity.getResources().getString(R.string.COMMON_CLOSE), new PackageStickerCloseClickListener(this), null, null);
				return;
			}
			 else
			 {
				 AppUtils.showVolleyError(this.activity, error);
			 }
		}
	}
}

package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Handles a failed sticker package request; the like and shop buttons stay off until a load
 * succeeds.
 */
class PackageStickerErrorListener implements com.android.volley.w
{
	final StickerPackageActivity activity;

	PackageStickerErrorListener(final StickerPackageActivity stickerpackageactivity)
	{
			this.activity = stickerpackageactivity;
	}

	@Override
	public void a(final com.android.volley.ad error)
	{
		this.activity.hideProgressDialog();
		this.activity.praiseContainer.setEnabled(false);
		this.activity.lineShopContainer.setEnabled(false);
		if((error instanceof com.android.volley.y))
		{
			com.android.volley.y serverError = (com.android.volley.y)error;
			AppUtils.showVolleyError(this.activity, error);
		}
		else
		{
			 // When the network is down, a one-button dialog is shown and its Close button closes
			 // the screen.
			 if((error instanceof com.android.volley.l) || (error instanceof com.android.volley.ac))
			 {

				// Both second-button arguments are null, so the dialog has only the Close button.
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

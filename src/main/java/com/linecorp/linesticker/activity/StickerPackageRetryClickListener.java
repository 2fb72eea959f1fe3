package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * Cancel button of the install dialog on the sticker package screen; it only closes the dialog
 * and sends no new request.
 */
class StickerPackageRetryClickListener implements View.OnClickListener
{
	final StickerPackageActivity activity;

	StickerPackageRetryClickListener(final StickerPackageActivity stickerpackageactivity)
	{
			this.activity = stickerpackageactivity;
	}

	@Override
	public void onClick(View view) {
			this.activity.hideAlertDialog();
	}
}

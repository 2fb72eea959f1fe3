/*
 * Close button of the no-network dialog on the sticker package screen. It hides the dialog and
 * then finishes the activity.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class PackageStickerCloseClickListener implements View.OnClickListener
{
	final PackageStickerErrorListener listener;

	 PackageStickerCloseClickListener(final PackageStickerErrorListener stickererrorlistener)
	 {
		 this.listener = stickererrorlistener;
	 }

	@Override
	public void onClick(View view) {
		 this.listener.activity.hideAlertDialog();
		 this.listener.activity.finish();
	}

}

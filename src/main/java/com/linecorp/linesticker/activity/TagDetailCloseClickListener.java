/*
 * Close button of the no-network dialog that TagDetailLoadErrorListener opens. It finishes the
 * activity without hiding the dialog first.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class TagDetailCloseClickListener implements View.OnClickListener
{
	final TagDetailLoadErrorListener listener;

	TagDetailCloseClickListener(final TagDetailLoadErrorListener tagdetailloaderrorlistener)
	{
		this.listener = tagdetailloaderrorlistener;
	}

	@Override
	public void onClick(View v)
	{
		this.listener.activity.finish();
	}

}

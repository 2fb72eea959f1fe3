/*
 * A Runnable tied to TagDetailActivity whose run method does nothing, so running it has no effect.
 */
package com.linecorp.linesticker.activity;

class TagDetailEmptyRunnable implements Runnable
{
	final TagDetailActivity activity;

	TagDetailEmptyRunnable(final TagDetailActivity tagdetailactivity)
	{
		this.activity = tagdetailactivity;
	}

	@Override
	public void run()
	{
	}

}

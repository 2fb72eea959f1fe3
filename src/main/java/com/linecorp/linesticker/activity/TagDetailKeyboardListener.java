/*
 * Keeps the comment box in view. When the keyboard opens while commentInput exists and has focus,
 * scrollRoot scrolls to the bottom; a closing keyboard or focus on another view does nothing.
 */
package com.linecorp.linesticker.activity;

import android.widget.ScrollView;

import com.linecorp.linesticker.KeyboardVisibilityCallback;

class TagDetailKeyboardListener implements KeyboardVisibilityCallback
{
	final TagDetailActivity activity;

	TagDetailKeyboardListener(final TagDetailActivity tagdetailactivity)
	{
		this.activity = tagdetailactivity;
	}

	@Override
	public void onKeyboardVisibilityChanged(final boolean opened)
	{
		if(!opened || (this.activity.commentInput == null) || !this.activity.commentInput.isFocused())
		{
		   return;
	  }
		  this.activity.scrollRoot.fullScroll(ScrollView.FOCUS_DOWN);
	}
}

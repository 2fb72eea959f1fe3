/*
 * Receives a like-button click from the home tag list: the button, its count text, the requested
 * like state and the tag.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.model.TagListTagItem;

public interface OnLikeToggleListener {
	public void onLikeToggled(View v, TextView text, boolean isSelected, TagListTagItem tagItem);
}

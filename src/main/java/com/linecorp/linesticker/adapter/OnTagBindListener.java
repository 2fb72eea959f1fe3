/*
 * Receives a tag opened from a row's gallery, with the row's like icon, like text and comment
 * count, its row index (vPosition) and its gallery index (hPosition).
 */
package com.linecorp.linesticker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.linecorp.linesticker.model.TagListTagItem;

public interface OnTagBindListener {
	public void bindTag(TagListTagItem item, ImageView likeImage, TextView likeText,
			TextView commentCount, int vPosition, int hPosition);
}

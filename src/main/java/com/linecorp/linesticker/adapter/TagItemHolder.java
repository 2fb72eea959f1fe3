/*
 * Holds the views of one home tag-list row plus its list position. Click and selection listeners
 * read it from a view tag to find the row's sticker item. commentText is public so code outside
 * the package can update the comment count.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.ui.CircleGuideView;
import com.linecorp.linesticker.ui.InnerGallery;

public class TagItemHolder {
	CircleGuideView guideView;
	NetworkImageView image;
	TextView nameText;
	TextView dateText;
	TextView goodText;
	public TextView commentText;
	ImageView goodIcon;
	ImageView userIcon;
	LinearLayout layout;
	LinearLayout container;
	Button button;
	InnerGallery gallery;
	View divider;
	/**
	 * Row index into the adapter's tagListItems; it must be set again whenever the view is rebound
	 * to another row.
	 */
	int position;
}

/*
 * Shows a centered, horizontal row of page-indicator items. setItemCounts rebuilds one inflated
 * item per page, and setCurrentSelection marks the item at the given position as selected and
 * clears the rest. setItemCounts must run first, because setCurrentSelection walks itemCount
 * children.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.linecorp.linesticker.R;

public class CircleGuideView extends LinearLayout {
	private int itemCount;
	private Context context;
	private LayoutInflater inflater;

	public CircleGuideView(Context context) {
		this(context, null);
	}

	public CircleGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setGravity(Gravity.CENTER);
	}

	public void setCurrentSelection(int position) {
		for (int i = 0; i < itemCount; i++) {
			LinearLayout item = (LinearLayout) getChildAt(i);
			// Each inflated item is cast to LinearLayout, and its first child carries the selected
			// state. A position outside 0..itemCount-1 leaves every item unselected.
			item.getChildAt(0).setSelected(i == position);
		}
	}

	public void setItemCounts(int counts) {
		this.itemCount = counts;
		removeAllViews();
		for (int i = 0; i < counts; i++) {
			View item = inflater.inflate(R.layout.item_view_circle_guide, null);
			this.addView(item);
		}
	}
}

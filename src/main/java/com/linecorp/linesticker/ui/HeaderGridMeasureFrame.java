/*
 * Frame whose measured width follows its HeaderGridView's width inside its padding.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.widget.FrameLayout;

class HeaderGridMeasureFrame extends FrameLayout {

	final HeaderGridView gridView;

	public HeaderGridMeasureFrame(HeaderGridView headergridview, Context context) {
		super(context);
		gridView = headergridview;
	}

	@Override
	protected void onMeasure(int i, int j) {
		// Grid width less horizontal padding; for example, 1080 minus 20 and 20 gives 1040. The
		// incoming mode is kept and the height spec is passed on unchanged.
		int k = gridView.getMeasuredWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
		int l = MeasureSpec.getMode(i);
		i = MeasureSpec.makeMeasureSpec(k, l);
		super.onMeasure(i, j);
	}
}

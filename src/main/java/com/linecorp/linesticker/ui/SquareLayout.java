/*
 * FrameLayout that forces its height to follow its measured width by the ratio heightRatio /
 * widthRatio, which is 1:1 by default.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

	private float widthRatio = 1.0f;
	private float heightRatio = 1.0f;

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes effect at the next measure pass.
	 */
	public void setAspectRatio(float widthRatio, float heightRatio) {
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
		// A width of 300 with setAspectRatio(4, 3) gives 225; both specs are EXACTLY, so the
		// parent's height limit is ignored.
		int originalHeight = (int) ((heightRatio / widthRatio) * originalWidth);

		super.onMeasure(
			MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(originalHeight, MeasureSpec.EXACTLY));
	}

}

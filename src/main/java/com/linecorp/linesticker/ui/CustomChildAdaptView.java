/*
 * Lays out a list of keyword labels as wrapped rows: a vertical LinearLayout holding horizontal
 * rows, each filled until the next label would exceed maxWidth. setDatas inflates and measures one
 * view per text only to learn widths. layoutRows then builds rows from freshly inflated views,
 * walking forward from rowStart and recursing once per finished row. setWidth must be called
 * before setDatas, since maxWidth is read during that pass; left at 0, every label with a positive
 * width gets a row of its own.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomChildAdaptView extends LinearLayout {
	private List<View> itemViews;
	private LayoutInflater inflater;
	private LinearLayout.LayoutParams itemLayoutParams;
	private int maxWidth;
	private List<String> texts;
	private int rowWidth = 0;
	private int rowStart = 0;
	private Context context;

	public CustomChildAdaptView(Context context) {
		this(context, null);
	}

	public CustomChildAdaptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemViews = new ArrayList<View>();
		initLayout();
	}

	private View createItemView(String text) {
		View view = this.inflater.inflate(R.layout.item_recommend_search_key,
				null);
		TextView txtKey = (TextView) view
				.findViewById(R.id.item_recommend_search_key_txt);
		txtKey.setText(text);
		return view;
	}

	/**
	 * Every row except the last gets a 17 dp bottom margin to space the rows apart.
	 */
	private LinearLayout createRowLayout(boolean isLast) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.removeAllViews();
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(HORIZONTAL);
		if (!isLast) {
			linearLayoutParams.bottomMargin = AppUtils.dpToPx(context, 17.0F);
		}
		linearLayout.setLayoutParams(linearLayoutParams);
		return linearLayout;
	}

	private void initLayout() {
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setOrientation(VERTICAL);
		this.setLayoutParams(linearLayoutParams);
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	// Wraps the item views into rows no wider than maxWidth.
	private void layoutRows() {

		LinearLayout rowLayout = createRowLayout(false);

		for (int i = this.rowStart; i < this.texts.size(); i++) {

			View view = this.itemViews.get(i);

			int width = view.getMeasuredWidth();
			// A label wider than maxWidth on its own first flushes the pending labels
			// rowStart..i-1 as one row, then gets a row of its own, and layout restarts after it.
			if (this.maxWidth < width) {
				if (this.rowStart < i) {
					for (int j = this.rowStart; j < i; j++) {
						rowLayout.addView(createItemView(this.texts.get(j)));
					}
					this.addView(rowLayout);
				}
				LinearLayout wideRowLayout = createRowLayout(i == this.texts.size());
				wideRowLayout.addView(createItemView(this.texts.get(i)));
				this.addView(wideRowLayout);
				this.rowWidth = 0;
				this.rowStart = i + 1;
				layoutRows();
				return;
			}
			// Trace with maxWidth 300 and widths 120, 150, 80: the sums 120 and 270 fit, but 350
			// overflows at index 2. Labels 0 and 1 form a row, and the recursion starts a new row
			// at label 2, which ends as the last row.
			this.rowWidth += width;

			if (this.maxWidth < this.rowWidth) {
				// rowWidth is zeroed because the recursive call adds the overflowing label's width
				// again from scratch.
				this.rowWidth = 0;
				int endIndex = i - 1;
				for (int j = this.rowStart; j <= endIndex; j++) {
					rowLayout.addView(createItemView(this.texts.get(j)));
				}
				this.rowStart = endIndex + 1;
				this.addView(rowLayout);
				layoutRows();
				return;
			}

			// Reaching the final label means everything from rowStart fits, so the row is rebuilt
			// with createRowLayout(true) to drop the bottom margin.
			if (i == this.texts.size() - 1) {
				rowLayout = createRowLayout(true);
				for (int j = this.rowStart; j < this.texts.size(); j++) {
					rowLayout.addView(createItemView(this.texts.get(j)));
				}
				this.addView(rowLayout);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setDatas(List<String> texts) {
		this.texts = texts;
		this.removeAllViews();
		this.itemViews.clear();
		// rowStart and rowWidth are reset because layoutRows resumes from them.
		this.rowStart = 0;
		this.rowWidth = 0;
		for (int i = 0; i < this.texts.size(); i++) {
			View view = createItemView(this.texts.get(i));
			// itemViews is cleared above, so only the current items are kept.
			this.itemViews.add(view);
			AppUtils.measureView(view);
		}
		layoutRows();
	}

	public void setWidth(int width) {
		this.maxWidth = width;
	}
}

/*
 * Click listener for a row's more button. It keeps the button and the row's tag and, whichever
 * view is clicked, asks RankDailyMoreActivity to show the tag popup for them.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.model.TagModel;

class RankDailyItemClickListener implements View.OnClickListener {
	final RankDailyAdapter adapter;
	private final View view;
	private final TagModel model;

	RankDailyItemClickListener(RankDailyAdapter adapter,
			View view, TagModel model) {
		this.adapter = adapter;
		this.view = view;
		this.model = model;
	}

	@Override
	public void onClick(View clickedView) {
		RankDailyMoreActivity.accessShowTagPopup(this.adapter.activity, this.view, this.model);
	}
}

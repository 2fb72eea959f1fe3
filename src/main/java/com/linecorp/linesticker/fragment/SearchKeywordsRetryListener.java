/*
 * On click, asks the given CategoryFragment to request its category list again.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class SearchKeywordsRetryListener implements View.OnClickListener {
	final CategoryFragment fragment;

	SearchKeywordsRetryListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestCategoryList();
	}
}

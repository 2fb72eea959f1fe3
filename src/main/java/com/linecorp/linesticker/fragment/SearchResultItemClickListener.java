/*
 * Opens TagDetailActivity for the tapped search result, starting it from the fragment rather than
 * the activity.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.util.IntentKeys;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultFragment fragment;

	SearchResultItemClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StickerModel sticker = fragment.stickers.get(position);
		// The intent carries the sticker id and URL, an empty tag text and editable set to false.
		// The tapped position is used directly as the index into fragment.stickers.
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.EXTRA_STICKER_ID, sticker.getStickerId());
		intent.putExtra(IntentKeys.EXTRA_TAG_TEXT, "");
		intent.putExtra(IntentKeys.EXTRA_STICKER_URL, sticker.getUrl());
		intent.putExtra(IntentKeys.EXTRA_EDITABLE, false);
		intent.setClass(fragment.getActivity(), TagDetailActivity.class);
		fragment.startActivity(intent);
	}
}

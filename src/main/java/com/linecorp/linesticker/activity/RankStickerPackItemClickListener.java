/*
 * Opens StickerPackageActivity with the package id of the tapped row's tag in
 * RankStickerPackMoreActivity.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.IntentKeys;

class RankStickerPackItemClickListener implements AdapterView.OnItemClickListener {
	final RankStickerPackMoreActivity activity;

	RankStickerPackItemClickListener(RankStickerPackMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and rows map to tags at position - 1, so position 1 opens the
		// first tag's package.
		if (position != 0) {
			TagModel tagModel = this.activity.tags.get(position - 1);
			Intent intent = new Intent();
			intent.putExtra(IntentKeys.KEY_PACKAGE_ID, tagModel.getPackageId());
			intent.setClass(this.activity, StickerPackageActivity.class);
			this.activity.startActivity(intent);
		}
	}
}

package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * Opens the sticker package screen for a tapped row. Position 0 is a header, so positions are one
 * ahead of tags indexes.
 */
class RankStickerPackItemClickListener implements AdapterView.OnItemClickListener {
	final RankStickerPackMoreActivity activity;

	RankStickerPackItemClickListener(RankStickerPackMoreActivity paramRankStickerPackMoreActivity) {
		this.activity = paramRankStickerPackMoreActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		if (paramInt != 0) {
			TagModel localTagModel = this.activity.tags.get(paramInt - 1);
			Intent localIntent = new Intent();
			localIntent.putExtra(IntentKeys.KEY_PACKAGE_ID, localTagModel.getPackageId());
			localIntent.setClass(this.activity, StickerPackageActivity.class);
			this.activity.startActivity(localIntent);
		}
	}
}

package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * Opens the tag detail screen for a tapped daily-ranking row.
 */
class RankDailyMoreItemClickListener implements AdapterView.OnItemClickListener {
	final RankDailyMoreActivity activity;

	RankDailyMoreItemClickListener(RankDailyMoreActivity paramRankDailyMoreActivity) {
		this.activity = paramRankDailyMoreActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Position 0 is a header row and is ignored, so list positions are one ahead of indexes in
		// tags.
		if (paramInt != 0) {
			// Subtract one to skip the header, e.g. position 1 maps to tags.get(0).
			TagModel localTagModel = this.activity.tags.get(paramInt - 1);
			Intent localIntent = new Intent();
			localIntent.putExtra(IntentKeys.KEY_SECOND, localTagModel.getTagId());
			localIntent.putExtra(IntentKeys.KEY_TAG_TEXT, localTagModel.getText());
			localIntent.putExtra(IntentKeys.KEY_TAG_URL, localTagModel.getUrl());
			// KEY_FROM_RANK tells TagDetailActivity that it was opened from the ranking list.
			localIntent.putExtra(IntentKeys.KEY_FROM_RANK, true);
			localIntent.setClass(this.activity, TagDetailActivity.class);
			this.activity.startActivity(localIntent);
		}
	}
}

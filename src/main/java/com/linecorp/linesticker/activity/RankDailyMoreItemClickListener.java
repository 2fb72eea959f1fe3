/*
 * Opens TagDetailActivity for a tapped row in RankDailyMoreActivity, passing the tag id, text and
 * url plus a flag that marks the rank screen as the source.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.IntentKeys;

class RankDailyMoreItemClickListener implements AdapterView.OnItemClickListener {
	final RankDailyMoreActivity activity;

	RankDailyMoreItemClickListener(RankDailyMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and tag indices are position - 1, so the list holds one row before
		// the tags; for example, position 3 opens tags.get(2).
		if (position != 0) {
			TagModel tagModel = this.activity.tags.get(position - 1);
			Intent intent = new Intent();
			intent.putExtra(IntentKeys.KEY_SECOND, tagModel.getTagId());
			intent.putExtra(IntentKeys.KEY_TAG_TEXT, tagModel.getText());
			intent.putExtra(IntentKeys.KEY_TAG_URL, tagModel.getUrl());
			intent.putExtra(IntentKeys.KEY_FROM_RANK, true);
			intent.setClass(this.activity, TagDetailActivity.class);
			this.activity.startActivity(intent);
		}
	}
}

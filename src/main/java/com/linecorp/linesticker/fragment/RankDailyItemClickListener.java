/*
 * Opens TagDetailActivity for a tapped daily-ranking row. It passes the tag id, the tag's text and
 * URL values, and a flag set to true under the IntentKeys extras.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.ListAdapter2;
import com.linecorp.linesticker.ui.ListItemClickListener;
import com.linecorp.linesticker.util.IntentKeys;

class RankDailyItemClickListener implements ListItemClickListener {
    final RankFragment fragment;

    RankDailyItemClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListAdapter2 adapter, View v, int position) {
        // The position indexes the same dailyRanks list the adapter draws from, so it matches a
        // row only while that list is unchanged.
        TagModel model = fragment.dailyRanks.get(position);

        Intent intent = new Intent();
        intent.putExtra(IntentKeys.KEY_NAME, model.getTagId());
        intent.putExtra(IntentKeys.KEY_URL, model.getText());
        intent.putExtra(IntentKeys.KEY_TEXT, model.getUrl());
        intent.putExtra(IntentKeys.KEY_FLAG, true);
        intent.setClass(fragment.getActivity(), TagDetailActivity.class);

        // Launched through the host activity, not through the fragment.
        fragment.getActivity().startActivity(intent);
    }
}

/*
 * Opens MyPageActivity for a tapped tag-master cell, passing the user id, nickname and URL under
 * the IntentKeys extras.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.GridAdapter;
import com.linecorp.linesticker.ui.GridItemClickListener;
import com.linecorp.linesticker.util.IntentKeys;

class RankTagMasterItemClickListener implements GridItemClickListener {
    final RankFragment fragment;

    RankTagMasterItemClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GridAdapter adapter, View v, int index, int row, int col) {
        // Only the flat index picks the model, matching how RankTagMasterAdapter reads tagMasters;
        // row and column are ignored.
        TagModel model = fragment.tagMasters.get(index);

        Intent intent = new Intent();
        intent.putExtra(IntentKeys.KEY_ID, model.getUserId());
        intent.putExtra(IntentKeys.KEY_NAME, model.getNickname());
        intent.putExtra(IntentKeys.KEY_URL, model.getUrl());
        intent.setClass(fragment.getActivity(), MyPageActivity.class);

        // Launched through the host activity.
        fragment.getActivity().startActivity(intent);
    }
}

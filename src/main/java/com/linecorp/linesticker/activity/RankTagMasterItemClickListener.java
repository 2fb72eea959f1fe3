/*
 * Opens MyPageActivity for the tapped ranking entry. It passes that entry's user id, nickname and
 * image URL as extras, taken from the activity's tags list.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * リスナ
 *
 */
class RankTagMasterItemClickListener implements AdapterView.OnItemClickListener {
    private final RankTagMasterMoreActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity   RankTagMasterMoreActivity
     */
    RankTagMasterItemClickListener(RankTagMasterMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same tags list the adapter binds from, so the tapped row and
        // the opened user match only while that list is unchanged.
        TagModel tagModel = activity.tags.get(position);
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_RESULT, tagModel.getUserId());
        intent.putExtra(IntentKeys.EXTRA_NICKNAME, tagModel.getNickname());
        intent.putExtra(IntentKeys.EXTRA_URL, tagModel.getUrl());
        intent.setClass(activity, MyPageActivity.class);
        // This is a plain start, not a request for a result, so nothing comes back to the ranking
        // screen.
        activity.startActivity(intent);
    }
}

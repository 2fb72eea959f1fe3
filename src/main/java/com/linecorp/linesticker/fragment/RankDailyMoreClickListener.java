/*
 * Click handler for a daily row's more button. It reaches RankFragment through the adapter and
 * shows the tag popup for that row's tag, anchored at the button.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.model.TagModel;

class RankDailyMoreClickListener implements View.OnClickListener {
    final RankDailyAdapter adapter;
    private final View moreButton;
    private final TagModel tagModel;

    RankDailyMoreClickListener(RankDailyAdapter adapter, View moreButton, TagModel tagModel) {
        this.adapter = adapter;
        this.moreButton = moreButton;
        this.tagModel = tagModel;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showTagPopup(moreButton, tagModel);
    }
}

/*
 * Click handler for a like icon in OtherTagListAdapter: it updates the icon and count views at
 * once, then hands the tap to the adapter's PraiseClickCallback with the stored tag.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.model.TagsItemModel;
import com.linecorp.linesticker.util.AppUtils;

/**
 * 点赞图标点击事件
 */


class TagPraiseClickListener implements View.OnClickListener {

    private TagsItemModel tag;
    private TextView countView;
    final OtherTagListAdapter adapter;

    public TagPraiseClickListener(OtherTagListAdapter adapter, final TagsItemModel model, final TextView text) {

        this.adapter = adapter;
        this.tag = model;
        this.countView = text;
    }

    @Override
    public void onClick(View view) {

        // Does nothing while no callback is set; otherwise the icon is disabled before the state
        // change and is not re-enabled in this method.
        if (adapter.praiseListener != null) {
            view.setEnabled(false);
            AppUtils.setTabSelected(adapter.context, !view.isSelected(), view, countView);
            countView.setSelected(!countView.isSelected());
            adapter.praiseListener.onPraiseClicked(view, countView, view.isSelected(), tag);
        }
    }
}

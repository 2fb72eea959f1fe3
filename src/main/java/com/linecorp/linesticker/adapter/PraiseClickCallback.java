/*
 * Receives like-icon taps from TagPraiseClickListener, with the icon, its count view, the icon's
 * new selected state and the tapped tag.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.model.TagsItemModel;

/**
 * 赞点击回调
 */


public interface PraiseClickCallback {


    public void onPraiseClicked(View v, TextView praiseCount, boolean isAdded, TagsItemModel tag);
}

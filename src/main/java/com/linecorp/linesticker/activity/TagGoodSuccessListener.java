/*
 * Applies a good toggle to a tag item once the request succeeds. The row's button is enabled again
 * when it is present. The item's click state is set to clickGood, and its good number goes up or
 * down by one.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.model.TagTagModel;
import com.linecorp.linesticker.model.TagsItemModel;

class TagGoodSuccessListener implements Response.Listener<GoodAddDeleteJsonModel> { final OtherTagListActivity activity; private final View view; private final TagsItemModel item; private final boolean clickGood;
    TagGoodSuccessListener(OtherTagListActivity otherTagListActivity, View view, TagsItemModel tagsItemModel, boolean clickGood) { this.activity = otherTagListActivity; this.view = view; this.item = tagsItemModel; this.clickGood = clickGood; }
    /**
     * Example: a good number of 5 becomes 6 when clickGood is true and 4 when it is false.
     */
    @Override public void onResponse(GoodAddDeleteJsonModel goodAddDeleteJsonModel) { if (this.view != null) { this.view.setEnabled(true); } this.item.setClickGood(this.clickGood); int num = this.item.getTag().getGoodNum(); TagTagModel tag = this.item.getTag(); if (this.clickGood) { num++; } else { num--; } tag.setGoodNum(num); }
}

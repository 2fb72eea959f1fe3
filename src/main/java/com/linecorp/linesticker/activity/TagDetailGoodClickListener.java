/*
 * Starts a like or unlike on the tag detail screen. When built, it captures the button, its count
 * text, the count shown at that moment, the tag id and the liked flag. It also captures whichever
 * of the my-tags or other-tags item the button belongs to. On click it hands all of them to the
 * activity's onPraiseToggled.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemModel;

class TagDetailGoodClickListener implements View.OnClickListener
{
    final TagDetailActivity                      activity;
    private TagDetailStickerTagsMyTagsItemModel         myTagsItem;
    private TagDetailStickerTagsOtherTagsItemModel      otherTagsItem;
    private View                                 view;
    private TextView                             textView;
    private int                                  goodNum;
    private boolean                              liked;
    private String                               tagId;

    public TagDetailGoodClickListener(TagDetailActivity activity, View view, TextView textView,
                                      int goodNum, boolean closeTag, String tagId,
                                      TagDetailStickerTagsMyTagsItemModel tag,
                                      TagDetailStickerTagsOtherTagsItemModel other)
    {
        this.activity = activity;
        this.myTagsItem = tag;
        this.otherTagsItem = other;
        this.view = view;
        this.textView = textView;
        this.goodNum = goodNum;
        this.liked = closeTag;
        this.tagId = tagId;
    }

    @Override
    public void onClick(View arg0)
    {
        // set the button disabled
        view.setEnabled(false);
        // Disabling first stops a second tap from sending another request while this one is
        // pending; the error listeners in this package set the button enabled again.
        activity.onPraiseToggled(view, textView, goodNum, tagId, liked, myTagsItem, otherTagsItem);
    }

}

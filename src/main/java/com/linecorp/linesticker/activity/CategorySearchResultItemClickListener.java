/*
 * Opens the tag detail screen for a tapped search result. The sticker id, its url, an empty tag
 * text and a false from-my-page flag go in as intent extras. The click position is used directly
 * as the index into the activity's stickers list.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.CategoryStickerModel;
import com.linecorp.linesticker.util.IntentKeys;

class CategorySearchResultItemClickListener implements AdapterView.OnItemClickListener
{
    final CategorySearchResultActivity activity;

    CategorySearchResultItemClickListener(CategorySearchResultActivity categorySearchResultActivity)
    {
        this.activity = categorySearchResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        CategoryStickerModel model = activity.stickers.get(arg2);
        // A null entry ends the click without opening anything.
        if (model == null)
        {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_STICKER_ID, model.getStickerId());
        // The tag text is empty: the detail screen is opened by sticker rather than by tag.
        intent.putExtra(IntentKeys.EXTRA_TAG_TEXT, "");
        intent.putExtra(IntentKeys.EXTRA_STICKER_URL, model.getUrl());
        // False marks that the detail screen was not opened from the user's own page.
        intent.putExtra(IntentKeys.EXTRA_FROM_MY_PAGE, false);
        intent.setClass(activity, TagDetailActivity.class);
        activity.startActivity(intent);
    }
}

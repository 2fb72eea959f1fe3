/*
 * Handles taps on rows of the praise list. When the item's isCurrentCountry is true and it has a
 * tag, it opens the tag detail screen with the tag id, tag text, sticker image URL and a
 * from-my-page flag. When isCurrentCountry is false, it shows a one-button dialog whose button
 * only dismisses it. An analytics event follows every non-header tap.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.MyGoodItemModel;
import com.linecorp.linesticker.model.MyGoodStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

class MyPraiseItemClickListener implements AdapterView.OnItemClickListener {
    final MyPraiseFragment fragment;

    MyPraiseItemClickListener(MyPraiseFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // Example: list row 4 maps to items index 3.
            MyGoodItemModel my = fragment.items.get(position - 1);
            if (my != null) {
                MyTagsTagModel tag = my.getTag();
                MyGoodStickerModel myStickerModel = my.getSticker();
                // Each extra starts as IntentKeys.DEFAULT_VALUE, so an item without a sticker
                // sends that default as the URL.
                String stickerImg = IntentKeys.DEFAULT_VALUE;
                String tagId = IntentKeys.DEFAULT_VALUE;
                String tagText = IntentKeys.DEFAULT_VALUE;
                // Items where isCurrentCountry is false never open the detail screen and get the
                // not-permitted dialog instead.
                if (my.isCurrentCountry()) {
                    stickerImg = (myStickerModel != null) ? myStickerModel.getUrl() : IntentKeys.DEFAULT_VALUE;
                    // With a null tag nothing is opened and no message is shown.
                    if (tag != null) {
                        tagId = tag.getId();
                        tagText = tag.getText();
                        Intent intent = new Intent();
                        intent.putExtra(IntentKeys.EXTRA_TAG_ID, tagId);
                        intent.putExtra(IntentKeys.EXTRA_TAG_TEXT, tagText);
                        intent.putExtra(IntentKeys.EXTRA_STICKER_URL, stickerImg);
                        intent.putExtra(IntentKeys.EXTRA_FROM_MY_PAGE, true);
                        intent.setClass(fragment.context, TagDetailActivity.class);
                        // Started from the activity with REQUEST_CODE_TAG_DETAIL, a code whose
                        // result the fragment accepts and ignores.
                        fragment.getActivity().startActivityForResult(intent, MyPraiseFragment.REQUEST_CODE_TAG_DETAIL);
                    }
                }
                else {
                    // The button listener receives this click listener and reaches the fragment
                    // through it to dismiss the dialog.
                    fragment.showDualButtonDialog(fragment.getResources().getString(R.string.SERVER_TAG_BROWSE_NOT_PERMITTED),
                            fragment.getResources().getString(R.string.COMMON_CLOSE), new MyPraiseTagDialogListener(this), null,
                            null);
                }
            }

            // Sent for every non-header row, including null items and items whose isCurrentCountry
            // is false.
            if (!NetworkUtils.isTrackingDisabled(fragment.getActivity())) {
                GoogleAnalytics.getInstance(fragment.getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);

                EasyTracker.getInstance(fragment.getActivity()).send(
                        MapBuilder.createEvent("My Page", "Selected Like List", "", null).build());
            }
        }
    }
}

/*
 * Handles taps on the my-tags list. For an item in the current country that has a tag, it opens
 * TagDetailActivity for a result with the tag id, text and sticker URL. For an item from another
 * country it shows a dialog with the SERVER_TAG_BROWSE_NOT_PERMITTED text and a close button wired
 * to TagDialogClickListener. Any tap below the header also logs an analytics event when a network
 * is available.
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
import com.linecorp.linesticker.model.MyTagItemModel;
import com.linecorp.linesticker.model.MyTagsStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

class TagItemClickListener implements AdapterView.OnItemClickListener {

  final MyTagFragment fragment;

  TagItemClickListener(MyTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    // Position 0 is not a tag item, so tag items are offset by one.
    if (position != 0) {
      // For example, the first tag row at position 1 reads index 0; a null item skips both
      // branches but still reaches the analytics step.
      MyTagItemModel item = fragment.tagItems.get(position - 1);
      if (null != item) {
        MyTagsTagModel tagModel = item.getTag();
        MyTagsStickerModel sticker = item.getSticker();

        String tagId = IntentKeys.b;
        String tagText = IntentKeys.b;
        String url = IntentKeys.b;

        if (item.isCurrentCountry()) {
          // Without a sticker, url keeps the value assigned above and the activity still opens.
          if (sticker != null) {
            url = sticker.getUrl();
          }
          if (tagModel != null) {
            // proceed only if the tag information is not empty
            tagId = tagModel.getId();
            tagText = tagModel.getText();

            Intent intent = new Intent();
            intent.putExtra(IntentKeys.EXTRA_TAG_ID, tagId);
            intent.putExtra(IntentKeys.EXTRA_TAG_TEXT, tagText);
            intent.putExtra(IntentKeys.EXTRA_STICKER_URL, url);
            intent.putExtra(IntentKeys.isTagKey, true);
            intent.setClass(fragment.context, TagDetailActivity.class);
            // Started from the hosting activity rather than the fragment, so the result goes to
            // the activity's onActivityResult.
            fragment.getActivity().startActivityForResult(intent, 17);
          }
        } else {
          String content = fragment.getResources().getString(
              R.string.SERVER_TAG_BROWSE_NOT_PERMITTED);
          String closeButtonText = fragment.getResources().getString(
              R.string.COMMON_CLOSE);
          View.OnClickListener closeButtonListener = new TagDialogClickListener(this);
          // Only a close button is given; the second button's text and listener are null.
          fragment.showDualButtonDialog(content, closeButtonText, closeButtonListener, null, null);
        }
      }

      // An analytics event is sent when there is a network, after any opening or dialog.
      if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
        // The analytics logger is limited to error-level output before the event is sent.
        GoogleAnalytics.getInstance(fragment.getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
        EasyTracker.getInstance(fragment.getActivity()).send(
            MapBuilder.createEvent("My Page", "Selected Tag List", "", null).build());
      }
    }
  }
}

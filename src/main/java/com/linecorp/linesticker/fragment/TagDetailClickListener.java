/*
 * Opens the tag detail screen when a sticker is tapped. The fragment is asked for tag info by
 * sticker id. With no info, the sticker's own id is sent with the tag flag false; with info, the
 * tag's id is sent with the flag true. Both cases pass an empty tag text and the sticker's image
 * url.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.util.IntentKeys;

class TagDetailClickListener implements View.OnClickListener {
    final StickerListAdapter owner;
    private final StickerModel model;

    TagDetailClickListener(StickerListAdapter owner, StickerModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        TagInfo tagInfo = this.owner.fragment.getTagInfo(this.model.getId());
        // A null lookup means the fragment holds no tag info for this sticker, so the detail
        // screen is keyed by the sticker id in sticker mode.
        if (tagInfo == null) {
            Intent intent = new Intent();
            intent.putExtra(IntentKeys.tagIdKey, this.model.getId());
            intent.putExtra(IntentKeys.tagTextKey, "");
            intent.putExtra(IntentKeys.imageUrlKey, this.model.getUrl());
            intent.putExtra(IntentKeys.isTagKey, false);
            intent.setClass(this.owner.fragment.context, TagDetailActivity.class);
            this.owner.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(IntentKeys.tagIdKey, tagInfo.tagId);
            intent.putExtra(IntentKeys.tagTextKey, "");
            intent.putExtra(IntentKeys.imageUrlKey, this.model.getUrl());
            intent.putExtra(IntentKeys.isTagKey, true);
            intent.setClass(this.owner.fragment.context, TagDetailActivity.class);
            this.owner.fragment.startActivity(intent);
        }
    }
}

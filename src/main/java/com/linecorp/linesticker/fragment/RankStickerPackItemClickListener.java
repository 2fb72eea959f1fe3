/*
 * Opens StickerPackageActivity for a tapped sticker-pack row, passing only the pack's package id
 * under KEY_ID.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.StickerPackageActivity;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.ListAdapter2;
import com.linecorp.linesticker.ui.ListItemClickListener;
import com.linecorp.linesticker.util.IntentKeys;

class RankStickerPackItemClickListener implements ListItemClickListener {
    final RankFragment fragment;

    RankStickerPackItemClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListAdapter2 adapter, View v, int position) {
        // The tapped position indexes the fragment's current stickerPacks list, the same list the
        // adapter drew from, so both must come from the same response.
        TagModel model = fragment.stickerPacks.get(position);

        Intent intent = new Intent();
        intent.putExtra(IntentKeys.KEY_ID, model.getPackageId());
        intent.setClass(fragment.getActivity(), StickerPackageActivity.class);

        // Started from the fragment, while the daily and tag-master listeners start their screens
        // through the activity.
        fragment.startActivity(intent);
    }
}

/*
 * Click handler for a sticker cell in PackageStickerAdapter that opens TagDetailActivity for the
 * stored sticker id and URL, using the adapter's context.
 */
package com.linecorp.linesticker.adapter;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * 跳转到标签详情页面 监听事件
 */


class TagDetailClickListener implements View.OnClickListener {

    private String id;
    private String stickerUrl;

    final PackageStickerAdapter adapter;

    public TagDetailClickListener(PackageStickerAdapter adapter, String id, String stickerUrl) {

        this.adapter = adapter;
        this.id = id;
        this.stickerUrl = stickerUrl;
    }

    @Override
    public void onClick(View v) {

        // Explicit intent: the id goes under KEY_SECOND, the URL under KEY_FOURTH, and
        // KEY_IS_OWNER is always false here.
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.KEY_SECOND, id);
        intent.putExtra(IntentKeys.KEY_TAG_ID, "");
        intent.putExtra(IntentKeys.KEY_FOURTH, stickerUrl);
        intent.putExtra(IntentKeys.KEY_IS_OWNER, false);
        intent.setClass(adapter.context, TagDetailActivity.class);
        adapter.context.startActivity(intent);
    }
}

package com.linecorp.linesticker.adapter;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 标签的贴图列表 Holder
 */


class TagStickerViewHolder {

    /**
     * 贴图
     */
    NetworkImageView sticker;
}

/*
 * Holds the four sticker image views of one PackageStickerAdapter row, filled from indices 4p to
 * 4p+3.
 */
package com.linecorp.linesticker.adapter;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 贴图一览 Holder
 */
class PackageStickerViewHolder {
    NetworkImageView sticker1;
    NetworkImageView sticker2;
    NetworkImageView sticker3;
    NetworkImageView sticker4;
}

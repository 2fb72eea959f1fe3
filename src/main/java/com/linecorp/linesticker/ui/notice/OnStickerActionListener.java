package com.linecorp.linesticker.ui.notice;

/**
 * Told by TagGalleryView when a tag is to be added to the sticker the menu was opened for.
 */
public interface OnStickerActionListener {

    /**
     * The position is the one TagGalleryView was built with, passed unchanged.
     */
    void sendTagMessage(String stickerId, String stickerUrl, int position);
}

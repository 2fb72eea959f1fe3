package com.linecorp.linesticker.ui.notice;

/**
 * Told by TagGalleryView when the tag the menu was opened for is to be reported.
 */
public interface OnTagActionListener {

    /**
     * Receives the tagId TagGalleryView was built with, after the menu is dismissed.
     */
    void shareSticker(String tagId);
}

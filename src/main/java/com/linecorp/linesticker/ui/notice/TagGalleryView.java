/*
 * Keeps the tag and sticker that a menu was opened for, fixed when it is built, and hands them to
 * whichever listener matches the tapped item. The panel comes from TagPopupWindow.menuPanel, which
 * makes this popup the click listener of both items. Listeners may be set at any time before a
 * tap, and an unset one makes that tap only close the menu.
 */
package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linecorp.linesticker.R;

/**
 * Drop-down menu of a tag in the home list, built in code: add a tag to the sticker (told to the
 * sticker listener) or report the tag (told to the tag listener). Either tap closes the menu
 * first.
 */
public class TagGalleryView extends BasePopup implements View.OnClickListener {

    private final String tagId;
    private final String stickerId;
    private final String stickerUrl;
    private final int position;

    private final TextView addTagItem;
    private final TextView reportItem;

    private OnStickerActionListener stickerListener;
    private OnTagActionListener tagListener;

    public TagGalleryView(Context context, String tagId, String stickerId, String stickerUrl, int position) {
        super(context);
        this.tagId = tagId;
        this.stickerId = stickerId;
        this.stickerUrl = stickerUrl;
        this.position = position;

        addTagItem = new TextView(context);
        addTagItem.setText(R.string.ADDTAG_ADDBUTTON_TITLE);
        reportItem = new TextView(context);
        reportItem.setText(R.string.REPORT_MSG);
        // menuPanel sets each item's colour, padding and click listener, so here the items need
        // only their text.
        setContentView(TagPopupWindow.menuPanel(context, this, addTagItem, reportItem));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, the menu is also closed by a tap outside it or by
        // the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnStickerActionListener(OnStickerActionListener listener) {
        this.stickerListener = listener;
    }

    public void setOnTagActionListener(OnTagActionListener listener) {
        this.tagListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Because the menu is dismissed before a listener is called, it is closed whatever that
        // listener does.
        dismiss();
        if (v == addTagItem) {
            if (stickerListener != null) {
                stickerListener.sendTagMessage(stickerId, stickerUrl, position);
            }
        } else if (v == reportItem) {
            if (tagListener != null) {
                tagListener.shareSticker(tagId);
            }
        }
    }
}

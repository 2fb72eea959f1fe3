package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Small popup laid over the notice button while the notice list is open, so that the spot of the
 * (hidden) button stays a target: a tap on it closes this popup, and its dismiss listener closes
 * the list.
 */
public class NoticeBackgroundPopup extends BasePopup implements View.OnClickListener {

    public NoticeBackgroundPopup(Context context, int width, int height) {
        super(context);
        View contentView = new View(context);
        contentView.setOnClickListener(this);
        setContentView(contentView);
        // The size should match the notice button's spot, so that only that area is covered.
        setWidth(width);
        setHeight(height);
        // Not focusable, so the notice list shown after it keeps the focus and the back key.
        setFocusable(false);
        // Touches outside this small popup reach whatever lies beneath it.
        setOutsideTouchable(false);
        // Transparent: the popup is only a touch target, not something drawn.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

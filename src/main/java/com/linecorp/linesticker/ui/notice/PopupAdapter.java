package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Centred popup (not a list adapter, despite the name). Its creators give it nothing to show, so
 * it holds an empty frame; a touch outside closes it, and their dismiss listeners undo the root
 * animation.
 */
public class PopupAdapter extends BasePopup {

    public PopupAdapter(Context context) {
        super(context);
        setContentView(new FrameLayout(context));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside touchable, so the back key or a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}

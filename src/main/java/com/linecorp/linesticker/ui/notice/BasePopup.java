package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Common base of the app's popups; each subclass sets its own content, size and touch rules.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context) {
        super(context);
    }

    /**
     * Width and height go straight to PopupWindow; no content view is set here.
     */
    public BasePopup(int width, int height) {
        super(width, height);
    }
}

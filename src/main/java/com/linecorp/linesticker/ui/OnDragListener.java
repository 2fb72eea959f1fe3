package com.linecorp.linesticker.ui;

import android.view.View;

/**
 * Told by NestScrollView on each drag step, before it scrolls, with the scroll position it moves
 * to.
 */
public interface OnDragListener {

    /**
     * It fires before the scroll, so the listener can still see the old position.
     */
    void onDrag(View view, int scrollX, int scrollY);
}

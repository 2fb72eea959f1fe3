package com.linecorp.linesticker.ui;

import android.view.View;

/**
 * Told by NestScrollView's fling when it goes past the collapsed position; dy is the part of the
 * step the panel could not take, negative while the content moves up.
 */
public interface NestOverScrollListener {

    /**
     * The fling passes dx as 0 and dy as minus the overflow.
     */
    void onScroll(View view, int dx, int dy);
}

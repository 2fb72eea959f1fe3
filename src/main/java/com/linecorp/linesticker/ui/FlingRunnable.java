package com.linecorp.linesticker.ui;

import android.support.v4.view.ViewCompat;
import android.widget.Scroller;

/**
 * Plays NestScrollView's fling one frame at a time. Only a fling that ends a drag of the panel
 * (the view was eating the events) moves it; a fling of the content below is left to that
 * content. The fling itself is unbounded, so each step is clamped to the scroll range, and the
 * part of a step past the collapsed position goes to the over-scroll listener, so the content
 * below keeps moving.
 */
class FlingRunnable implements Runnable {
    final NestScrollView view;
    private int lastY;
    private boolean panelFling;

    FlingRunnable(NestScrollView view) {
        this.view = view;
    }

    /**
     * Called right after a new fling is started, before the touch state is reset.
     */
    void reset() {
        // Track from the fling's own start, so the first frame moves by the distance travelled
        // since the start, not by an absolute position.
        lastY = view.flingScroller.getStartY();
        // Read once per fling. This works only because reset() runs before the touch state is
        // cleared.
        panelFling = view.isEatingEvent();
    }

    @Override
    public void run() {
        Scroller scroller = view.flingScroller;
        // Once this returns, the runnable stops posting itself; the next fling must call reset()
        // first.
        if (!panelFling || !scroller.computeScrollOffset()) {
            return;
        }
        int currY = scroller.getCurrY();
        // Example: scrollY 100, lastY 40, currY 55 gives nextScrollY 115.
        int nextScrollY = view.getScrollY() + currY - lastY;
        lastY = currY;

        int over = 0;
        if (nextScrollY > view.getMaxScrollY()) {
            over = nextScrollY - view.getMaxScrollY();
            nextScrollY = view.getMaxScrollY();
        } else if (nextScrollY < view.getMinScrollY()) {
            nextScrollY = view.getMinScrollY();
        }
        view.scrollTo(view.getScrollX(), nextScrollY);
        if (over > 0 && view.overScrollListener != null) {
            view.overScrollListener.onScroll(view, 0, -over);
        }
        // Runs again on the next frame until the scroller finishes.
        ViewCompat.postOnAnimation(view, this);
    }
}

/*
 * Drag callback that lets a drag through only when the NestScrollView cannot scroll further in
 * that direction, and then stops the view from eating events.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public class NestScrollTouchHandler implements ViewDragCallback {
    private NestScrollView scrollView;

    public NestScrollTouchHandler(NestScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onViewDrag(View view, float f, float f2) {
        boolean flag = true;
        // Blocked when f2 is negative at the minimum, positive at the maximum, or the offset lies
        // strictly between them; for example, scrollY at the minimum with f2 of 5 returns true.
        if(scrollView.getScrollY() == scrollView.getMinScrollY() && f2 < 0.0F)
            flag = false;
        else
        if(scrollView.getScrollY() == scrollView.getMaxScrollY() && f2 > 0.0F)
            flag = false;
        else
        if(scrollView.getScrollY() > scrollView.getMinScrollY() && scrollView.getScrollY() < scrollView.getMaxScrollY())
            flag = false;
        if(flag)
            scrollView.setEatingEvent(false);
        return flag;
    }
}

/*
 * Keeps the list in step with nested over-scroll. When the list is the scrolled view and dy is
 * zero or below, it walks the visible children to find the row the shifted offset lands in. It
 * then reselects that row at its new top.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.NestOverScrollListener;

class MyPageScrollListener implements NestOverScrollListener { final MyPageActivity activity;
    MyPageScrollListener(MyPageActivity myPageActivity) { this.activity = myPageActivity; }
    @Override
    public void onScroll(View view, int dx, int dy) {
        int firstVisiblePosition;
        int childCount;
        int selectionTop = dy;
        if (this.activity.scrollView.getCapturedView() == this.activity.scrollView.getScrolledView()) {
            firstVisiblePosition = this.activity.listView.getFirstVisiblePosition();
            childCount = this.activity.listView.getChildCount();
            int count = this.activity.listView.getAdapter().getCount();
            // Only dy of zero or below moves the list; positive dy is ignored.
            if (dy <= 0) {
                int totalOffset = 0;
                int index = 0;
                while (index < childCount) {
                    View childAt = this.activity.listView.getChildAt(index);
                    int offsetY = totalOffset + dy;
                    // A child is chosen when its shifted top lies within one row height. Example:
                    // at index 0 with top -30, height 100 and dy -20, |-30 + -20| = 50 < 100, so
                    // that row is reselected at top -50.
                    if (Math.abs(childAt.getTop() + offsetY) < childAt.getHeight()) {
                        selectionTop = childAt.getTop() + dy;
                        break;
                    }
                    // Otherwise the position moves one row on, and the offset becomes the bottom
                    // of the skipped child.
                    firstVisiblePosition++;
                    totalOffset = childAt.getTop() + childAt.getHeight();
                    index++;
                    selectionTop = offsetY;
                }
                // When the target lies past the end of the adapter it jumps to the last item
                // rather than setting past the end.
                if (firstVisiblePosition > count - 1) {
                    this.activity.listView.setSelection(count - 1);
                } else {
                    this.activity.listView.setSelectionFromTop(firstVisiblePosition, selectionTop);
                }
            }
        }
    }
}

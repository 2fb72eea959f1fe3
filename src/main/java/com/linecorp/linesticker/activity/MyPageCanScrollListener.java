/*
 * Decides whether a drag on the My Page scroll view may go on. It returns false only when the
 * scrolled view is the captured one and the list is neither at its top during a downward pull nor
 * at its end during an upward push.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.ViewDragCallback;

class MyPageCanScrollListener implements ViewDragCallback { final MyPageActivity activity;
    MyPageCanScrollListener(MyPageActivity myPageActivity) { this.activity = myPageActivity; }

    @Override
    public boolean onViewDrag(View child, float xvel, float yvel) {
        boolean ret = true;
        // If another view is captured or the list has no children, ret stays true and the drag is
        // allowed.
        if (this.activity.scrollView.getCapturedView() == this.activity.scrollView.getScrolledView() && this.activity.listView.getChildCount() != 0) {
            int first = this.activity.listView.getFirstVisiblePosition();
            int count = this.activity.listView.getChildCount();
            // the list may only be dragged when it sits at its top while pulling down, or at its end while pushing up
            if ((count == 0 || first != 0 || this.activity.listView.getChildAt(0).getTop() != this.activity.listView.getPaddingTop() || !(yvel > 0.0f))
                    && ((first + count) - 1 != this.activity.listView.getAdapter().getCount() - 1 || this.activity.listView.getChildAt(count - 1).getBottom() != this.activity.listView.getHeight() - this.activity.listView.getPaddingBottom() || !(yvel < 0.0f))) {
                // Example: first visible position 0, first child top equal to the top padding and
                // yvel 5 make the first clause false, so ret stays true.
                ret = false;
            }
        }
        return ret;
    }
}

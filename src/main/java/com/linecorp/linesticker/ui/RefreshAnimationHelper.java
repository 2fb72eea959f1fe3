/*
 * Slides a view up or out to show or hide a pull-to-refresh header. One static state is shared by
 * every caller in the process. Each start method runs only from its matching resting state and
 * only while no refresh is in progress. It then sets state 3, and its animation listener shifts
 * the view's top margin and sets the resting state when the animation ends.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.linecorp.linesticker.util.AppUtils;

public class RefreshAnimationHelper {

    // 1: header shown, 2: header hidden, 3: animation running
    static int state = 1;

    /**
     * The only call here that leaves state 3 without waiting for an animation to end.
     */
    public static void reset() {
        state = 1;
    }

    public static void startRefreshAnimation(Context context, View view, PullToRefreshViewOffset pulltorefreshviewoffset, PullToRefreshHeader pulltorefreshheader, View view1) {
        if (state != 3) {
            // Only runs from state 2, and is skipped while the offset view is refreshing; a null
            // offset view skips that refreshing check.
            if (state != 1) {
                if (pulltorefreshviewoffset != null) {
                    boolean flag = pulltorefreshviewoffset.isRefreshing();
                    if (flag)
                        return;
                }
                state = 3;
                if (view1 != null)
                    view1.getVisibility();
                AppUtils.slideViewUp(context, view,
                        new RefreshShowAnimationListener(pulltorefreshheader, view, context));
            }
        }
    }

    public static void startHideAnimation(Context context, View view, PullToRefreshViewOffset pulltorefreshviewoffset, PullToRefreshHeader pulltorefreshheader, View view1) {
        if (state != 3) {
            // Only runs from state 1, with the same refreshing check as the show path.
            if (state != 2) {
                if (pulltorefreshviewoffset != null) {
                    boolean flag = pulltorefreshviewoffset.isRefreshing();
                    if (flag)
                        return;
                }
                state = 3;
                if (view1 != null)
                    view1.getVisibility();
                AppUtils.slideViewOut(context, view, new RefreshHideAnimationListener(pulltorefreshheader, view, context));

            }
        }

    }

    static void offsetTopMargin(View view, int i) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Adds i to the top margin; for example, a 48px footer height takes 0 to -48 on hide and
        // back to 0 on show. The cast needs FrameLayout.LayoutParams.
        layoutParams.topMargin += i;
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }

}

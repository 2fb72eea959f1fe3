/*
 * Global-layout listener that infers whether the soft keyboard is shown. On each layout pass it
 * compares the root view's height with the visible display frame and calls the callback only when
 * the result differs from the last one. BaseActivity.addKeyboardVisibilityListener registers it on
 * the content view.
 */
package com.linecorp.linesticker;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;

    private final View anchorView;
    private final KeyboardVisibilityCallback callback;

    private final Rect visibleFrame;
    private boolean keyboardVisible;

    KeyboardVisibilityWatcher(BaseActivity activity, final View anchorView,
            final KeyboardVisibilityCallback callback) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.callback = callback;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        this.anchorView.getWindowVisibleDisplayFrame(this.visibleFrame);

        // the keyboard counts as shown when more than 100px of the root view are covered
        boolean visible = (anchorView.getRootView().getHeight()
                - (this.visibleFrame.bottom - this.visibleFrame.top)) > 100;
        // keyboardVisible starts false, so a first layout with no keyboard reports nothing.
        // Example: a root of 1920 px with a visible frame from 0 to 1000 px leaves 920 px covered,
        // which is more than 100, so the callback gets true once.
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            this.callback.onKeyboardVisibilityChanged(visible);
        }
    }
}

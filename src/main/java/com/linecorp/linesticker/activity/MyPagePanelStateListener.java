/*
 * Swaps which name label shows as the scroll panel changes state. Going from state 2 to 1 hides
 * the panel view and shows nameView2, and going from 1 to 2 does the reverse.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.ScrollCallback;

class MyPagePanelStateListener implements ScrollCallback { final MyPageActivity activity;
    MyPagePanelStateListener(MyPageActivity myPageActivity) { this.activity = myPageActivity; }

    @Override
    public void onScrolled(int oldState, int newState) {
        // Any other transition, including staying in one state, leaves both views as they are.
        if (oldState == 2 && newState == 1) {
            this.activity.scrollView.getPanelView().setVisibility(View.INVISIBLE);
            this.activity.nameView2.setVisibility(View.VISIBLE);
        } else if (oldState == 1 && newState == 2) {
            this.activity.scrollView.getPanelView().setVisibility(View.VISIBLE);
            this.activity.nameView2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(float v) {}
}

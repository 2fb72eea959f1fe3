package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.ui.ScrollCallback;

class MyPagePanelStateListener implements ScrollCallback { final MyPageActivity activity;
    MyPagePanelStateListener(MyPageActivity myPageActivity) { this.activity = myPageActivity; }

    /**
     * State 2 to 1 hides the panel (INVISIBLE keeps its space) and shows the second name view.
     * State 1 to 2 swaps them back. All other transitions change nothing.
     */
    @Override
    public void onScrolled(int oldState, int newState) {
        if (oldState == 2 && newState == 1) {
            this.activity.scrollView.getPanelView().setVisibility(4);
            this.activity.nameView2.setVisibility(0);
        } else if (oldState == 1 && newState == 2) {
            this.activity.scrollView.getPanelView().setVisibility(0);
            this.activity.nameView2.setVisibility(4);
        }
    }

    @Override
    public void onProgress(float v) {}
}

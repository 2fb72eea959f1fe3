/*
 * Click listener that stores a user's suid, avatar and name and, on each tap, passes them to
 * BubblePopAdapter.openMyPage.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    private String first;
    private String second;
    private String third;

    final BubblePopAdapter callback;

    /**
     * The arguments are passed on as suid, then name, then avatar.
     */
    public ActionClickListener(BubblePopAdapter callback, String suid, String avatar, String name) {

        this.callback = callback;
        this.first = suid;
        this.second = avatar;
        this.third = name;
    }

    @Override
    public void onClick(View v) {

        // The avatar is stored in second but sent last, so the constructor's argument order
        // differs from the order openMyPage receives.
        callback.openMyPage(first, third, second);
    }
}

/*
 * Click listener bound to one list item that forwards a click, with its stored view and position,
 * to the layout's item click listener if one is set.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

class FullDisplayListClickListener implements View.OnClickListener {
    final FullDisplayListLayout layout;
    private final View view;
    private final int position;

    FullDisplayListClickListener(FullDisplayListLayout fulldisplaylistlayout, View view1, int i) {
        layout = fulldisplaylistlayout;
        view = view1;
        position = i;
    }

    @Override
    public void onClick(View view1) {
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(layout.adapter, view, position);
            return;
        }
    }
}

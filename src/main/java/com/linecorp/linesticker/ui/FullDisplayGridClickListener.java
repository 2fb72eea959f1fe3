/*
 * Click listener bound to one grid cell that forwards a click to the layout's item listener,
 * passing the stored view, row, column and index.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

class FullDisplayGridClickListener implements View.OnClickListener {
    final FullDisplayGridLayout layout;
    private final View view;
    private final int row;
    private final int column;
    private final int index;

    FullDisplayGridClickListener(FullDisplayGridLayout fulldisplaygridlayout, View view1, int i, int j, int k) {
        layout = fulldisplaygridlayout;
        view = view1;
        row = i;
        column = j;
        index = k;
    }

    @Override
    public void onClick(View view1) {
        // The listener is read at click time, so one set after binding still gets clicks; the
        // clicked view argument is not used.
        if (layout.itemClickListener != null)
            layout.itemClickListener.onItemClick(layout.adapter, view, row, column, index);
    }
}

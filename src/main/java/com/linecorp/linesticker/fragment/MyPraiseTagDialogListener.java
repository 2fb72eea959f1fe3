/*
 * Button handler for the dialog shown for a praise item whose isCurrentCountry is false; it
 * reaches the fragment through the item click listener and dismisses the alert.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class MyPraiseTagDialogListener implements View.OnClickListener {
    final MyPraiseItemClickListener itemListener;

    MyPraiseTagDialogListener(MyPraiseItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    public void onClick(View v) {
        itemListener.fragment.dismissAlertDialog();
    }
}

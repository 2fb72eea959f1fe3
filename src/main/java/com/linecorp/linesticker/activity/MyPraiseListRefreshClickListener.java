/*
 * Wires a dialog button on the praise list edit screen to that screen's hideAlertDialog; no other
 * screen state is changed here.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class MyPraiseListRefreshClickListener implements View.OnClickListener { final MyPraiseListEditActivity activity;
    MyPraiseListRefreshClickListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    /**
     * Only closes the dialog.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); }
}

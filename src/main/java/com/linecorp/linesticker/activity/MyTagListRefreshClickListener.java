/*
 * Wires a dialog button on the tag list edit screen to its hideAlertDialog; no other screen state
 * is changed here.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class MyTagListRefreshClickListener implements View.OnClickListener { final MyTagListEditActivity activity;
    MyTagListRefreshClickListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    /**
     * Only closes the dialog.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); }
}

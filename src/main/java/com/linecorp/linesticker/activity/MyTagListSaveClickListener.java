package com.linecorp.linesticker.activity;

import android.view.View;

class MyTagListSaveClickListener implements View.OnClickListener { final MyTagListEditActivity activity;
    MyTagListSaveClickListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    /**
     * The dialog is closed, then the ids collected, then the delete is sent, in this order.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); this.activity.collectCheckedTagIds(); this.activity.deleteCheckedTags(); }
}

package com.linecorp.linesticker.activity;

import android.view.View;

class MyPraiseListSaveClickListener implements View.OnClickListener { final MyPraiseListEditActivity activity;
    MyPraiseListSaveClickListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    /**
     * The dialog is closed, then the ids collected, then the delete is sent, in this order.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); this.activity.collectCheckedTagIds(); this.activity.deleteCheckedGoods(); }
}

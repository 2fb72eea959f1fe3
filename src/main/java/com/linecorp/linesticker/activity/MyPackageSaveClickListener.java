package com.linecorp.linesticker.activity;

import android.view.View;

class MyPackageSaveClickListener implements View.OnClickListener { final MyPackageListEditActivity activity;
    MyPackageSaveClickListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    /**
     * Order matters: the dialog is closed, then the checked ids are collected, and only then is
     * the delete request sent.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); this.activity.collectCheckedPackageIds(); this.activity.deleteCheckedPackages(); }
}

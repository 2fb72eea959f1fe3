package com.linecorp.linesticker.activity;

import android.view.View;

class MyPackageRefreshClickListener implements View.OnClickListener { final MyPackageListEditActivity activity;
    MyPackageRefreshClickListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    /**
     * Only closes the dialog; no request is started here.
     */
    @Override public void onClick(View v) { this.activity.hideAlertDialog(); }
}

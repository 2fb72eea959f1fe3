package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;

class MyPackageListErrorListener implements w { final MyPackageListEditActivity activity;
    MyPackageListErrorListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    /**
     * All load failures are handled by the activity.
     */
    @Override public void a(ad error) { this.activity.handleError(error); }
}

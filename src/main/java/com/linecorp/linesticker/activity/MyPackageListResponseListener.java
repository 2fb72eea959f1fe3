/*
 * Shows a loaded page of packages: the refresh view is shown, the empty view is hidden, and the
 * paging timestamp is stored for the next request. The package array then goes to showPackages as
 * a list.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.setVisibilityAll;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyPackageJsonModel;

import java.util.Arrays;

class MyPackageListResponseListener implements Response.Listener<MyPackageJsonModel> { final MyPackageListEditActivity activity;
    MyPackageListResponseListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    @Override
    public void onResponse(MyPackageJsonModel myPackageJsonModel) {
        setVisibilityAll(true, this.activity.refreshView);
        setVisibilityAll(false, this.activity.emptyView);
        this.activity.nextTimeStamp = myPackageJsonModel.getNextTimestamp();
        // Arrays.asList wraps the array as a fixed-size list, so the list cannot grow or shrink.
        this.activity.showPackages(Arrays.asList(myPackageJsonModel.getMyGoodPackages()));
    }
}

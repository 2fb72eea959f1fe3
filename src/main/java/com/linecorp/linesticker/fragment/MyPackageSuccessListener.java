/*
 * Applies a package list response to its fragment. It stores the next timestamp before calling
 * updateList, which reads it to enable or disable load-more. The empty state and header count come
 * from the server's total, and the page's array goes to updateList.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyPackageJsonModel;
import com.linecorp.linesticker.model.MyPackageItemModel;

import java.util.Arrays;

class MyPackageSuccessListener implements Response.Listener<MyPackageJsonModel> {
    final MyPackageFragment fragment;

    MyPackageSuccessListener(MyPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(MyPackageJsonModel response) {
        fragment.hideLoading();
        fragment.nextTimestamp = response.getNextTimestamp();
        int countInt = response.getMyGoodPackageCount();
        fragment.showEmptyState(countInt > 0);

        fragment.countText.setText(String.valueOf(countInt));
        MyPackageItemModel[] packages = response.getMyGoodPackages();
        fragment.updateList(Arrays.asList(packages));
    }
}

/*
 * Applies a praise list response to its fragment. It stores the next timestamp before calling
 * updateList, which reads it to enable or disable load-more. The empty state and header count come
 * from the server's total, and the page's array goes to updateList.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyGoodJsonModel;
import com.linecorp.linesticker.model.MyGoodItemModel;

import java.util.Arrays;

class MyPraiseSuccessListener implements Response.Listener<MyGoodJsonModel> {
    final MyPraiseFragment fragment;

    MyPraiseSuccessListener(MyPraiseFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(MyGoodJsonModel response) {
        fragment.hideLoading();
        fragment.nextTimestamp = response.getMyGoodTagNextTimestamp();
        int countInt = response.getMyGoodTagCount();
        fragment.showEmptyState(countInt > 0);
        fragment.countText.setText(String.valueOf(countInt));
        MyGoodItemModel[] praises = response.getMyGoodTags();
        fragment.updateList(Arrays.asList(praises));
    }
}

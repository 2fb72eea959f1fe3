/*
 * Shows a loaded page of praised tags. The paging timestamp is stored first, then the refresh view
 * is shown and the empty view hidden. Last, the tag array is passed to showGoods as a fixed-size
 * list.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.setVisibilityAll;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyGoodJsonModel;

import java.util.Arrays;

class MyPraiseListResponseListener implements Response.Listener<MyGoodJsonModel> { final MyPraiseListEditActivity activity;
    MyPraiseListResponseListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    @Override
    public void onResponse(MyGoodJsonModel myGoodJsonModel) {
        this.activity.nextTimeStamp = myGoodJsonModel.getMyGoodTagNextTimestamp();
        setVisibilityAll(true, this.activity.refreshView);
        setVisibilityAll(false, this.activity.emptyView);
        this.activity.showGoods(Arrays.asList(myGoodJsonModel.getMyGoodTags()));
    }
}

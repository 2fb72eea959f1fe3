/*
 * Shows a loaded page of the user's tags. The refresh view is shown and the time-out view hidden,
 * and the next paging timestamp is stored. The tag array is then passed to showTags as a
 * fixed-size list.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.setVisibilityAll;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyTagJsonModel;

import java.util.Arrays;

class MyTagListResponseListener implements Response.Listener<MyTagJsonModel> { final MyTagListEditActivity activity;
    MyTagListResponseListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    @Override
    public void onResponse(MyTagJsonModel myTagJsonModel) {
        setVisibilityAll(true, this.activity.refreshView);
        setVisibilityAll(false, this.activity.outTimeView);
        this.activity.nextTimeStamp = myTagJsonModel.getMyTagNextTimestamp();
        this.activity.showTags(Arrays.asList(myTagJsonModel.getMyTags()));
    }
}

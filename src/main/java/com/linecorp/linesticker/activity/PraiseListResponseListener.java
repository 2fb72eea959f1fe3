/*
 * Shows a loaded page of users who praised an item. It stores the next paging timestamp and the
 * total count, and writes that count into the count label. It then hides the time-out view, shows
 * the refresh view and passes the users to showUsers as a fixed-size list.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.setVisibilityAll;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.GoodUsersJsonModel;
import com.linecorp.linesticker.model.GoodUsersItemModel;

import java.util.Arrays;

class PraiseListResponseListener implements Response.Listener<GoodUsersJsonModel> { final PraiseListActivity activity;
    PraiseListResponseListener(PraiseListActivity praiseListActivity) { this.activity = praiseListActivity; }
    @Override
    public void onResponse(GoodUsersJsonModel goodUsersJsonModel) {
        this.activity.nextTimeStamp = goodUsersJsonModel.getNextTimeStamp();
        this.activity.count = goodUsersJsonModel.getCount();
        // The label text comes from the stored count field, so the label and the field match.
        this.activity.countView.setText(String.valueOf(this.activity.count));
        GoodUsersItemModel[] users = goodUsersJsonModel.getUsers();
        setVisibilityAll(false, this.activity.outTimeView);
        setVisibilityAll(true, this.activity.refreshView);
        this.activity.showUsers(Arrays.asList(users));
    }
}

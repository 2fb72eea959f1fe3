/*
 * Handles a failed related-tag request. It passes null to the activity's accessUpdateList, the
 * same call the load listener makes for an empty result, and then shows the Volley error through
 * the application context.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.util.AppUtils;

/**
 * レスポンスリスナ
 *
 */
class RelatedTagListErrorListener implements Response.ErrorListener {
    private final RelatedTagListActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity RelatedTagListActivity
     */
    RelatedTagListErrorListener(RelatedTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RelatedTagListActivity.accessUpdateList(activity, null);
        AppUtils.showVolleyError(activity.getApplicationContext(), error);
    }

}

package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;
import com.linecorp.linesticker.util.AppUtils;

/**
 * レスポンスリスナ
 *
 */
class RelatedTagListErrorListener implements w {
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
    public void a(ad error) {
        // On failure the list is updated with null, the same as for an empty result, and then the
        // error is shown.
        RelatedTagListActivity.updateList(activity, null);
        AppUtils.showVolleyError(activity.getApplicationContext(), error);
    }

}

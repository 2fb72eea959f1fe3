package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;

class PraiseListErrorListener implements w { final PraiseListActivity activity;
    PraiseListErrorListener(PraiseListActivity praiseListActivity) { this.activity = praiseListActivity; }
    /**
     * Load failures are handled by the activity.
     */
    @Override public void a(ad volleyError) { this.activity.onRequestError(volleyError); }
}

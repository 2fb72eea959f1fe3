package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;

class OtherTagListErrorListener implements w { final OtherTagListActivity activity;
    OtherTagListErrorListener(OtherTagListActivity otherTagListActivity) { this.activity = otherTagListActivity; }
    /**
     * Load failures are handled by the activity.
     */
    @Override public void a(ad volleyError) { this.activity.onRequestError(volleyError); }
}

package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;

class MyTagListErrorListener implements w { final MyTagListEditActivity activity;
    MyTagListErrorListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    /**
     * Load failures are handled by the activity.
     */
    @Override public void a(ad volleyError) { this.activity.onRequestError(volleyError); }
}

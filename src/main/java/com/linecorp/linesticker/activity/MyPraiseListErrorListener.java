package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;

class MyPraiseListErrorListener implements w { final MyPraiseListEditActivity activity;
    MyPraiseListErrorListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    /**
     * Load failures are handled by the activity.
     */
    @Override public void a(ad volleyError) { this.activity.handleError(volleyError); }
}

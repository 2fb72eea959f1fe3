package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.CommonUtil.showVolleyError;

import android.widget.Toast;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.android.volley.y;
import com.linecorp.linesticker.R;

class TagDeleteErrorListener implements w { final MyTagListEditActivity activity;
    TagDeleteErrorListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    /**
     * Loading is dismissed first; the branches follow the same error mapping as the other delete
     * failures.
     */
    @Override
    public void a(ad volleyError) {
        this.activity.dismissLoading();
        if (volleyError instanceof y) {
            ((y) volleyError).a();
            showVolleyError(this.activity, volleyError);
        } else if ((volleyError instanceof l) || (volleyError instanceof ac)) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.COMMON_NETWORK_ERROR), 0).show();
        } else {
            showVolleyError(this.activity, volleyError);
        }
    }
}

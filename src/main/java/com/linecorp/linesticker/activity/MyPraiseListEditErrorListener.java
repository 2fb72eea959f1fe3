package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.CommonUtil.showVolleyError;

import android.widget.Toast;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.android.volley.y;
import com.linecorp.linesticker.R;

class MyPraiseListEditErrorListener implements w { final MyPraiseListEditActivity activity;
    MyPraiseListEditErrorListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    /**
     * Same handling as the other edit failures: loading is dismissed first, server errors read
     * their code, and connection errors give a network toast.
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

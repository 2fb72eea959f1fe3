package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.CommonUtil.showVolleyError;

import android.widget.Toast;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.android.volley.y;
import com.linecorp.linesticker.R;

class MyPackageEditErrorListener implements w { final MyPackageListEditActivity activity;
    MyPackageEditErrorListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    /**
     * Loading is dismissed first so that no error path leaves the spinner on screen.
     */
    @Override
    public void a(ad volleyError) {
        this.activity.dismissLoading();
        // Server errors read their code through a() and then go through the shared error display.
        if (volleyError instanceof y) {
            ((y) volleyError).a();
            showVolleyError(this.activity, volleyError);
        } else if ((volleyError instanceof l) || (volleyError instanceof ac)) {
            // Both connection failure types get the same short network toast (duration 0).
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.COMMON_NETWORK_ERROR), 0).show();
        } else {
            showVolleyError(this.activity, volleyError);
        }
    }
}

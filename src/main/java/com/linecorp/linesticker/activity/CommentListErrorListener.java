package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.android.volley.y;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class CommentListErrorListener implements w
{
    final CommentListActivity activity;
    
    CommentListErrorListener(final CommentListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The progress dialog is hidden first, so it never stays up whatever the error.
     */
    @Override
    public final void a(final ad volleyError)
    {
        activity.hideProgressDialog();
        if (volleyError instanceof y)
        {
            final y error = (y)volleyError;
            switch (error.a())
            {
            // Codes 1001 to 1004 all show the same generic server error.
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                activity.showToast(R.string.COMMON_SERVER_ERROR);
                return;
            case 1202:
                // Code 1202 shows the error's own message text as is.
                Toast.makeText(activity, error.b(), 0).show();
                return;
            default:
                AppUtils.showVolleyError(activity, volleyError);
                return;
            }
        }
        // These two error types count as network failures; anything else falls back to the shared
        // handler.
        if (volleyError instanceof l || volleyError instanceof ac) {
            activity.showToast(R.string.COMMON_NETWORK_ERROR);
        } 
        else 
        {
            AppUtils.showVolleyError(activity, volleyError);
        }
    }
}

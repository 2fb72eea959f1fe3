package com.linecorp.linesticker.activity;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.android.volley.y;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class CommentListSimpleErrorListener implements w
{
    final CommentListActivity activity;
    
    CommentListSimpleErrorListener(final CommentListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void a(final ad volleyError)
    {
        // Same mapping as CommentListErrorListener, but no progress dialog is hidden and code 1202
        // gets no special case.
        if (volleyError instanceof y)
        {
            final y error = (y)volleyError;
            switch (error.a())
            {
            default:
                AppUtils.showVolleyError(activity, volleyError);
                return;
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                // Codes 1001 to 1004 fall through to a generic server error toast.
                activity.showToast(R.string.COMMON_SERVER_ERROR);
            }
        }
        else if (volleyError instanceof l || volleyError instanceof ac) {
            // These two types count as network failures.
            activity.showToast(R.string.COMMON_NETWORK_ERROR);
        } 
        else {
            AppUtils.showVolleyError(activity, volleyError);
        }
    }
}

/*
 * Maps a failed comment-list request to a toast with the same result-code and network rules as
 * CommentListErrorListener, but it does not touch the progress dialog and has no 1202 case. A 1202
 * result code therefore falls through to AppUtils.showVolleyError like any other unlisted code.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class CommentListSimpleErrorListener implements Response.ErrorListener
{
    final CommentListActivity activity;
    
    CommentListSimpleErrorListener(final CommentListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError)
    {
        if (volleyError instanceof ResultCodeError)
        {
            final ResultCodeError error = (ResultCodeError)volleyError;
            switch (error.getResultCode())
            {
            // The default branch comes first in the source, but switch order does not matter here:
            // 1001 to 1004 still reach their own case.
            default:
                AppUtils.showVolleyError(activity, volleyError);
                return;
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                // This is the last case, so no return is needed and control simply leaves the
                // method.
                activity.showToast(R.string.COMMON_SERVER_ERROR);
            }
        }
        else if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            activity.showToast(R.string.COMMON_NETWORK_ERROR);
        } 
        else {
            AppUtils.showVolleyError(activity, volleyError);
        }
    }
}

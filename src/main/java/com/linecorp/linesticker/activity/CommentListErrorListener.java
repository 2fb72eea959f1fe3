/*
 * Turns a failed comment-list request into a message for the user after closing the progress
 * dialog. Result codes 1001 to 1004 show a generic server-error toast, and 1202 shows the server's
 * own result message. Any other result code falls back to AppUtils.showVolleyError. Errors without
 * a result code give a network-error toast for network and timeout failures, and use the fallback
 * for anything else.
 */
package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class CommentListErrorListener implements Response.ErrorListener
{
    final CommentListActivity activity;
    
    CommentListErrorListener(final CommentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError)
    {
        // This runs first so the dialog closes on every path, including the early returns in the
        // switch.
        activity.hideProgressDialog();
        if (volleyError instanceof ResultCodeError)
        {
            final ResultCodeError error = (ResultCodeError)volleyError;
            switch (error.getResultCode())
            {
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                activity.showToast(R.string.COMMON_SERVER_ERROR);
                return;
            case 1202:
                // The literal 0 is the toast duration, the value of Toast.LENGTH_SHORT.
                Toast.makeText(activity, error.getResultMessage(), 0).show();
                return;
            default:
                AppUtils.showVolleyError(activity, volleyError);
                return;
            }
        }
        // Reached only when the error carries no server result code.
        if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            activity.showToast(R.string.COMMON_NETWORK_ERROR);
        } 
        else 
        {
            AppUtils.showVolleyError(activity, volleyError);
        }
    }
}

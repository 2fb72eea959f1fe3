/*
 * Handles a failed category search request for the result screen. It first undoes the request's
 * side effects on the screen: it hides the loading indicator when this request showed one, and
 * runs the optional completion callback. Only then does it report the failure.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.util.AppUtils;

class CategorySearchErrorListener implements Response.ErrorListener
{
    final CategorySearchResultActivity activity;
    private final boolean      showProgress;
    private final Runnable     onFinish;

    CategorySearchErrorListener(CategorySearchResultActivity categorySearchResultActivity,
                                boolean showProgress, Runnable onFinish)
    {
        this.activity = categorySearchResultActivity;
        this.showProgress = showProgress;
        this.onFinish = onFinish;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (showProgress)
        {
            activity.hideLoading();
        }
        if (onFinish != null)
        {
            onFinish.run();
        }
        // Connectivity failures go to the activity's own network error view, and every other
        // Volley error goes to the shared AppUtils dialog.
        if (error instanceof NetworkError || error instanceof TimeoutError)
        {
            activity.showNetworkError();
        }
        else
        {
            AppUtils.showVolleyError(activity, error);
        }
    }
}

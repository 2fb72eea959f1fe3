package com.linecorp.linesticker.activity;

import com.android.volley.ac;
import com.android.volley.ad;
import com.android.volley.l;
import com.android.volley.w;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Volley error callback for the category search. Cleanup runs before the error is shown, the same
 * order as in the success path.
 */
class CategorySearchErrorListener implements w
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
    public void a(ad error)
    {
        if (showProgress)
        {
            activity.hideLoading();
        }
        if (onFinish != null)
        {
            onFinish.run();
        }
        // Both of these error types count as network failures. All other errors use the shared
        // Volley error display.
        if (error instanceof l || error instanceof ac)
        {
            activity.showNetworkError();
        }
        else
        {
            AppUtils.showVolleyError(activity, error);
        }
    }
}

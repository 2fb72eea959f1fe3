/*
 * Applies a successful category search response by handing it, with the page number it was
 * requested for, to the activity's handlePageResult. Any exception while applying it is shown as a
 * network error instead of escaping the callback. The finally block then hides the loading
 * indicator if this request showed one and runs the optional completion callback, so both happen
 * whether or not the result applied.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.CategoryStickerJsonModel;

class CategorySearchSuccessListener implements Response.Listener<CategoryStickerJsonModel>
{
    final CategorySearchResultActivity activity;
    private final boolean      showProgress;
    private final Runnable     onFinish;
    private final int          page;

    CategorySearchSuccessListener(CategorySearchResultActivity categorySearchResultActivity,
                                  boolean showProgress, Runnable onFinish, int page)
    {
        this.activity = categorySearchResultActivity;
        this.showProgress = showProgress;
        this.onFinish = onFinish;
        this.page = page;
    }

    @Override
    public void onResponse(CategoryStickerJsonModel response)
    {
        try
        {
            activity.handlePageResult(response, page);
        }
        catch (final Exception e)
        {
            activity.showNetworkError();
        }
        finally
        {
            if (showProgress)
            {
                activity.hideLoading();
            }
            if (onFinish != null)
            {
                onFinish.run();
            }
        }
    }
}

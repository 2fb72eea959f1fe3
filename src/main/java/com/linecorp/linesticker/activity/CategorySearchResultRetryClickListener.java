/*
 * Retries the search when the retry control is clicked, by reloading the activity's current page
 * with no completion callback to run afterwards.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CategorySearchResultRetryClickListener implements View.OnClickListener
{
    final CategorySearchResultActivity activity;

    CategorySearchResultRetryClickListener(CategorySearchResultActivity categorySearchResultActivity)
    {
        this.activity = categorySearchResultActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadPage(activity.currentPage, null);
    }
}

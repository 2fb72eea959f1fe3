/*
 * Opens the search result screen for a tapped sub-category. Unless tracking is disabled, it also
 * records an analytics event naming the parent category and the tapped item.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.util.NetworkUtils;

class CategorySubItemClickListener implements AdapterView.OnItemClickListener
{
    final CategorySubActivity activity;

    CategorySubItemClickListener(CategorySubActivity categorySubActivity)
    {
        this.activity = categorySubActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int index, long arg3)
    {
        // Position 0 opens nothing. Later positions map to subCategories shifted by one, so
        // position 3 opens subCategories.get(2).
        if (index == 0)
        {
            return;
        }
        CategoryModel modelData = activity.subCategories.get(index - 1);

        Intent intent = new Intent(activity, CategorySearchResultActivity.class);
        // The whole CategoryModel travels under the "data" key, which the search screen must read
        // back by that name.
        intent.putExtra("data", modelData);
        activity.startActivity(intent);

        // The event label is read from the view's adapter at the click position itself, not from
        // modelData.
        CategoryModel model = (CategoryModel) ((Adapter) adapterview.getAdapter()).getItem(index);
        if (!NetworkUtils.isTrackingDisabled(activity))
        {
            // The logger level is set to ERROR before every send.
            GoogleAnalytics.getInstance(activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Category",
                            activity.category.getValue(), model.getValue(), null)
                            .build());
        }
    }
}

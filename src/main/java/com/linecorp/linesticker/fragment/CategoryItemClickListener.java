/*
 * Opens the category detail screen for a tapped row of CategoryFragment's list. When the network
 * check reports a connection, it also sends an analytics event for that category.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.activity.CategorySubActivity;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.util.NetworkUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a category row. Every other position maps to categories[position - 1],
        // so tapping position 3 opens categories.get(2).
        if (0 == position) {
            return;
        }

        CategoryModel category = fragment.categories.get(position - 1);

        Intent intent = new Intent(fragment.getActivity(), CategorySubActivity.class);
        // The whole CategoryModel travels under the "data" extra, so it must be of a type an
        // Intent can carry, such as Parcelable or Serializable.
        intent.putExtra("data", category);
        fragment.startActivity(intent);

        // The analytics event is logged only when the network check reports a connection. It uses
        // the category value as the event action.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // The log level is lowered to errors on every send, just before the event goes out.
            GoogleAnalytics.getInstance(fragment.getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(fragment.getActivity()).send(MapBuilder.createEvent("Category", category.getValue(), "", null).build());
        }
    }
}

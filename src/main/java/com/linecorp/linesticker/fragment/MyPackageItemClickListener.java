/*
 * Opens the sticker package screen for a tapped row of the package list and sends an analytics
 * event. The row position is shifted by one to index the fragment's items, and the package id
 * travels as EXTRA_ID. The activity is started with REQUEST_CODE_STICKER_PACKAGE, a code whose
 * result the fragment accepts and ignores.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.activity.StickerPackageActivity;
import com.linecorp.linesticker.model.MyPackageItemModel;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

class MyPackageItemClickListener implements AdapterView.OnItemClickListener {
    final MyPackageFragment fragment;

    MyPackageItemClickListener(MyPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // Example: list row 3 maps to items index 2.
            MyPackageItemModel my = fragment.items.get(position - 1);
            if (my != null) {
                String packageId = my.getPackageId();
                Intent intent = new Intent();
                intent.putExtra(IntentKeys.EXTRA_ID, packageId);
                intent.setClass(fragment.context, StickerPackageActivity.class);

                fragment.getActivity().startActivityForResult(intent, MyPackageFragment.REQUEST_CODE_STICKER_PACKAGE);
            }

            // The event is sent for every non-header row, even when the item is null and nothing
            // was opened.
            if (!NetworkUtils.isTrackingDisabled(fragment.getActivity())) {
                GoogleAnalytics.getInstance(fragment.getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);

                EasyTracker.getInstance(fragment.getActivity()).send(
                        MapBuilder.createEvent("My Page", "Selected Sticker Pack List", "", null).build());
            }
        }
    }
}

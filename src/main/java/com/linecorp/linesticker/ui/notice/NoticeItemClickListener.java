/*
 * Handles a tap on a notice row. It opens TagDetailActivity for the notice's tag, marks the notice
 * read both locally and on the server, and logs an analytics event when a network is available.
 */
package com.linecorp.linesticker.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.NoticeModel;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticePopup popup;

    NoticeItemClickListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeModel notice = popup.notices.get(position);
        // Only the tag id carries data; the URL and fourth extras are empty strings, and the fifth
        // is true.
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.KEY_SECOND, notice.getTagId());
        intent.putExtra(IntentKeys.EXTRA_URL, "");
        intent.putExtra(IntentKeys.KEY_FOURTH, "");
        intent.putExtra(IntentKeys.KEY_FIFTH, true);
        intent.setClass(popup.context, TagDetailActivity.class);
        popup.context.startActivity(intent);

        // The read flag is checked first, so the read-mark request goes out once per notice. The
        // list is refreshed before the request, so the row changes background without waiting for
        // the server. The id sent is the notice's own id, not its tag id.
        if (!notice.isReaded()) {
            notice.setReaded(true);
            popup.adapter.notifyDataSetChanged();
            popup.sendReadMark(String.valueOf(notice.getId()));
        }

        // When online, this only records an error event through the analytics calls. The detail
        // screen has already been started above.
        if (NetworkUtils.isNetworkAvailable(popup.context)) {
            GoogleAnalytics.getInstance(popup.context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(popup.context).send(MapBuilder.createEvent("Notification", "Select List", "", null).build());
        }
    }
}

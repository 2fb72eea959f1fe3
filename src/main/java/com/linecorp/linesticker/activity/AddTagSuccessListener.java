/*
 * Handles a successful add-tag reply for AddTagActivity. It takes the new tag id from the result
 * and the tag text still in the activity's edit field, and hands both to setResultData together
 * with the sticker id and a true flag. It then hides the progress indicator and finishes the
 * screen. An analytics event follows only when the activity has a non-empty fromPage label and the
 * network is available.
 */
package com.linecorp.linesticker.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.AddTagJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * レスポンスのサクセスが取得した
 *
 */
class AddTagSuccessListener implements Response.Listener<AddTagJsonModel> {
    private final AddTagActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity AddTagActivity
     */
    AddTagSuccessListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AddTagJsonModel result) {
        // 新しく追加されたタグ
        String tagId = result.getNewTagId();
        // The tag text is read from the edit field when the reply arrives, not from the response,
        // so it is whatever the field holds at that moment.
        String tag = activity.textEdit.getText().toString();
        // 呼び出し元画面へ結果通知
        activity.setResultData(activity.stickerId, tagId, tag, true);
        activity.hideProgress();
        activity.finish();
        //Googleアナリティクスのフラッグがあれば
        if (!TextUtils.isEmpty(activity.fromPage) && NetworkUtils.isNetworkAvailable(activity.context)) {
            // The logger is set to ERROR level before each send, and fromPage becomes the event
            // label.
            GoogleAnalytics.getInstance(activity.context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(activity.context).send(MapBuilder.createEvent("Add Tag", "Success", activity.fromPage, null).build());
        }
    }
}

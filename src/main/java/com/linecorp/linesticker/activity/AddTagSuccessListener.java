package com.linecorp.linesticker.activity;

import android.text.TextUtils;

import com.android.volley.x;
import com.linecorp.linesticker.jsonmodel.AddTagJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * レスポンスのサクセスが取得した
 *
 */
class AddTagSuccessListener implements x<AddTagJsonModel> {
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
    public void a(AddTagJsonModel result) {
        // 新しく追加されたタグ
        String tagId = result.getNewTagId();
        // The tag text is read from the input at response time, so it reflects the field as it is
        // then.
        String tag = activity.textEdit.getText().toString();
        // 呼び出し元画面へ結果通知
        activity.setResultData(activity.stickerId, tagId, tag, true);
        activity.hideProgress();
        activity.finish();
        //Googleアナリティクスのフラッグがあれば
        if (!TextUtils.isEmpty(activity.fromPage) && !NetworkUtils.isNetworkAvailable(activity.context)) {
            com.google.a.a.a.an.a(activity.context).d().a(com.google.a.a.a.as.ERROR);
            com.google.a.a.a.p.a(activity.context).a(com.google.a.a.a.at.a("Add Tag", "Success", activity.fromPage, null).a());
        }
    }
}

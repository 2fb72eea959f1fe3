/*
 * Sets a tag row's good button back when the good request fails, then reports the error. The row
 * is restored from the item's stored good number. That number is changed only by the success
 * listener, so it still holds the value from before the request.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.setTabSelected;
import static com.linecorp.linesticker.util.AppUtils.showVolleyError;

import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagsItemModel;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * view and textView are the row's button and count label; clickGood is the state the request asked
 * for.
 */
class TagGoodErrorListener implements Response.ErrorListener { final OtherTagListActivity activity; private final View view; private final TextView textView; private final TagsItemModel item; private final boolean clickGood;
    TagGoodErrorListener(OtherTagListActivity otherTagListActivity, View view, TextView textView, TagsItemModel tagsItemModel, boolean clickGood) { this.activity = otherTagListActivity; this.view = view; this.textView = textView; this.item = tagsItemModel; this.clickGood = clickGood; }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        boolean z = false;
        // If either view is null, the row is left alone and only the error is reported.
        if (!(this.view == null || this.textView == null)) {
            int num = this.item.getTag().getGoodNum();
            this.view.setEnabled(true);
            // The button and label go back to the opposite of clickGood. Example: a failed add
            // (clickGood true) leaves both unselected and shows the old count.
            setTabSelected(this.activity, !this.clickGood, this.view, this.textView);
            this.textView.setSelected(!this.clickGood ? true : z);
            this.textView.setText(String.valueOf(num));
        }
        if (volleyError instanceof ResultCodeError) {
            ResultCodeError serverError = (ResultCodeError) volleyError;
            int errCd = serverError.getResultCode();
            serverError.getResultMessage();
            String tag = IntentKeys.TAG;
            switch (errCd) {
                // Result codes 1001 to 1004 show the generic server-error toast. Code 1100 returns
                // with no message. Any other code goes to the shared volley error display.
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    this.activity.showToast(R.string.COMMON_SERVER_ERROR);
                    return;
                case 1100:
                    return;
                default:
                    showVolleyError(this.activity, volleyError);
                    return;
            }
        } else if ((volleyError instanceof NetworkError) || (volleyError instanceof TimeoutError)) {
            // Network and timeout failures go through the screen's own showToast.
            this.activity.showToast(R.string.COMMON_NETWORK_ERROR);
        } else {
            showVolleyError(this.activity, volleyError);
        }
    }
}

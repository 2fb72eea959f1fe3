/*
 * Restores the like button after a failed like or unlike request and reports the failure. The view
 * is re-enabled and set to the opposite of the state the request tried to set. The count text is
 * reset from the item's stored count. Result-code errors are then mapped to messages, network and
 * timeout errors get a network toast, and anything else goes to the shared Volley error display.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

class GoodAddDeleteErrorListener implements com.android.volley.Response.ErrorListener {
    final HomeFragment tagFragment;
    private final boolean liked;
    private final View view;
    private final TextView countView;
    private final TagListTagItem item;

    GoodAddDeleteErrorListener(HomeFragment tagFragment, View view, TextView countView,
            TagListTagItem item, boolean liked) {
        this.tagFragment = tagFragment;
        this.view = view;
        this.countView = countView;
        this.item = item;
        this.liked = liked;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (this.view != null && this.countView != null) {
            // This path never changes the item's stored count, so the number shown again is the
            // one the item already held.
            int goodCount = this.item.getTag().getGoodNum();
            this.view.setEnabled(true);
            AppUtils.setTabSelected(this.tagFragment.getActivity(),
                    !this.liked, this.view, this.countView);
            this.countView.setText(String.valueOf(goodCount));
        }
        if (error instanceof com.android.volley.ResultCodeError) {
            com.android.volley.ResultCodeError ve = (com.android.volley.ResultCodeError) error;
            int code = ve.getResultCode();
            ve.getResultMessage();
            String message = IntentKeys.errorMessage;
            switch (code) {
                // Codes 1001 to 1004 all give the generic server-error toast. Code 1100 shows
                // nothing, and any other code goes to the shared display.
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                    this.tagFragment.showToast(R.string.COMMON_SERVER_ERROR);
                    break;
                case 1100:
                    break;
                default:
                    AppUtils.showVolleyError(this.tagFragment.context, error);
                    break;
            }
        } else if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
            this.tagFragment.showToast(R.string.COMMON_NETWORK_ERROR);
        } else {
            AppUtils.showVolleyError(this.tagFragment.context, error);
        }
    }
}

/*
 * Rolls back the like button on the tag detail header after a failed like or unlike request, and
 * tells the user why. The rollback runs only when both the button and its count text were
 * supplied. It re-enables the button, and sets the activity's isGoodClicked flag, the praise icon
 * and count, and the button's selection to the opposite of liked.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

class TagDetailGoodToggleErrorListener implements Response.ErrorListener
{
    final TagDetailActivity activity;
    private final View       view;
    private final TextView   textView;
    private final boolean    liked;

    TagDetailGoodToggleErrorListener(TagDetailActivity tagDetailActivity, View view,
                                     TextView textView, boolean closeTag)
    {
        this.activity = tagDetailActivity;
        this.view = view;
        this.textView = textView;
        this.liked = closeTag;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (view != null && textView != null)
        {
            // The count shown is read back from the activity's tag detail model, not carried by
            // this listener.
            int goodNum = activity.tagDetail.getShowTag().getGoodNum();
            view.setEnabled(true);
            activity.isGoodClicked = !liked;
            AppUtils.setTabSelected(activity, !liked, activity.praiseIcon,
                            activity.praiseCount);
            view.setSelected(!liked ? true : false);
            textView.setText(String.valueOf(goodNum));
        }

        if (error instanceof ResultCodeError)
        {

            ResultCodeError stickerError = (ResultCodeError) error;
            int errorCode = stickerError.getResultCode();
            String msg = stickerError.getResultMessage();
            String tag = IntentKeys.TAG;

            // Result codes 1001 to 1004 share one server error toast, and any other code goes to
            // the general Volley error display; connectivity failures get the network error toast
            // instead.
            switch (errorCode)
            {
            // server error
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                activity.showToast(R.string.COMMON_SERVER_ERROR);
                break;
            default:
                AppUtils.showVolleyError(this.activity, error);
                break;
            }
        }
        else if (error instanceof NetworkError || error instanceof TimeoutError)
        {
            // network error
            activity.showToast(R.string.COMMON_NETWORK_ERROR);
        }
        else
        {
            AppUtils.showVolleyError(this.activity, error);
        }

    }
}

/*
 * Rolls back a like button inside a tag list item after its like or unlike request fails, then
 * reports the failure. The my-tags item is tried first, then the other-tags item, and either
 * branch also needs the button and count text. A branch re-enables the button and sets its
 * selected style to the opposite of liked through AppUtils.setTabSelected. It then rewrites the
 * count text from the item's tag model when one exists. Error reporting follows
 * TagDetailGoodToggleErrorListener, except for result code 1100.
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
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemTagModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemTagModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

class TagDetailGoodUpdateErrorListener implements Response.ErrorListener
{
    final TagDetailActivity activity;
    private final View                               view;
    private final TextView                           textView;
    private final TagDetailStickerTagsMyTagsItemModel       myTagsItem;
    private final boolean                            liked;
    private final TagDetailStickerTagsOtherTagsItemModel otherTagsItem;

    TagDetailGoodUpdateErrorListener(TagDetailActivity tagDetailActivity, View view,
                                     TextView textView,
                                     TagDetailStickerTagsMyTagsItemModel model, boolean closeTag,
                                     TagDetailStickerTagsOtherTagsItemModel otherTagsItem)
    {
        this.activity = tagDetailActivity;
        this.view = view;
        this.textView = textView;
        this.myTagsItem = model;
        this.liked = closeTag;
        this.otherTagsItem = otherTagsItem;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // If the view or text is null, or neither item is set, no rollback happens, but the error
        // is still reported below.
        if (view != null && textView != null && myTagsItem != null)
        {
            view.setEnabled(true);
            AppUtils.setTabSelected(activity, !liked ? true : false, view, textView);
            TagDetailStickerTagsMyTagsItemTagModel tag = myTagsItem.getTag();
            if (tag != null)
            {
                // This listener leaves the stored count unchanged and shows it as held, so a
                // stored 7 appears as "7" whatever the text showed during the request.
                int goodNum = tag.getGoodNum();
                textView.setText(String.valueOf(goodNum));
            }
        }
        else if (view != null && textView != null && otherTagsItem != null)
        {
            view.setEnabled(true);
            AppUtils.setTabSelected(activity, !liked ? true : false, view, textView);
            TagDetailStickerTagsOtherTagsItemTagModel tag = otherTagsItem.getTag();
            if (tag != null)
            {
                int goodNum = tag.getGoodNum();
                textView.setText(String.valueOf(goodNum));
            }
        }

        if (error instanceof ResultCodeError)
        {

            ResultCodeError stickerError = (ResultCodeError) error;
            int errorCode = stickerError.getResultCode();
            String msg = stickerError.getResultMessage();
            String tag = IntentKeys.TAG;

            switch (errorCode)
            {
            // server error
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                activity.showToast(R.string.COMMON_SERVER_ERROR);
                break;
            // Code 1100 ends handling with no toast or dialog, unlike every other result code
            // here.
            case 1100:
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

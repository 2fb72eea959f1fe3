package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.AddTagActivity;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Menu of a ranked tag, built in code: add a tag to its sticker, or report the tag. Either tap
 * closes the menu first.
 */
public class TagPopupWindow extends BasePopup implements View.OnClickListener {

    private final BaseActivity activity;
    private final TextView addTagItem;
    private final TextView reportItem;

    private String stickerId;
    private String stickerUrl;
    private String tagId;
    private String fromPage;
    private String requestTag;

    public TagPopupWindow(BaseActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;

        addTagItem = new TextView(activity);
        addTagItem.setText(R.string.ADDTAG_ADDBUTTON_TITLE);
        reportItem = new TextView(activity);
        reportItem.setText(R.string.REPORT_MSG);
        setContentView(menuPanel(activity, this, addTagItem, reportItem));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The menu's panel, shared with TagGalleryView: the items stacked on a white rounded card, each
     * told to the listener when tapped.
     */
    static LinearLayout menuPanel(Context context, View.OnClickListener listener, TextView... items) {
        int padding = AppUtils.dpToPx(context, 12);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(AppUtils.dpToPx(context, 4));
        contentView.setBackgroundDrawable(background);
        for (TextView item : items) {
            item.setTextColor(Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(listener);
            contentView.addView(item);
        }
        return contentView;
    }

    /**
     * fromPage is handed to the add-tag screen; null leaves it empty there.
     */
    public void setTagInfo(String stickerId, String stickerUrl, String tagId, String fromPage) {
        this.stickerId = stickerId;
        this.stickerUrl = stickerUrl;
        this.tagId = tagId;
        this.fromPage = fromPage;
    }

    /**
     * The add-tag screen tags its request with this, so it is cancelled with the screen's own.
     */
    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == addTagItem) {
            AddTagActivity.start(activity, stickerId, stickerUrl, requestTag, fromPage);
        } else if (v == reportItem) {
            AppUtils.sendTagReport("Rank", activity, tagId, new GsonBuilder().create());
        }
    }
}

package com.linecorp.linesticker.ui.notice;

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

        int padding = AppUtils.dpToPx(activity, 12);
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(AppUtils.dpToPx(activity, 4));
        contentView.setBackgroundDrawable(background);

        addTagItem = new TextView(activity);
        addTagItem.setText(R.string.ADDTAG_ADDBUTTON_TITLE);
        reportItem = new TextView(activity);
        reportItem.setText(R.string.REPORT_MSG);
        for (TextView item : new TextView[] {addTagItem, reportItem}) {
            item.setTextColor(Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(this);
            contentView.addView(item);
        }

        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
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

package com.linecorp.linesticker.ui.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.linecorp.linesticker.util.AppUtils;

/**
 * Progress dialog with a message, built in code: a spinner and the message in a white box as wide
 * as the screen less 30 dp, like DialogHelper's progress dialog.
 */
public class CustomProgressDialog extends Dialog {

    private TextView messageView;

    public CustomProgressDialog(Context context, int theme, int screenWidth, LayoutInflater inflater) {
        super(context, theme);
        int padding = AppUtils.dpToPx(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#222222"));
        messageView.setPadding(AppUtils.dpToPx(context, 16), 0, 0, 0);
        root.addView(messageView);

        int width = screenWidth - AppUtils.dpToPx(context, 30);
        setContentView(root, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

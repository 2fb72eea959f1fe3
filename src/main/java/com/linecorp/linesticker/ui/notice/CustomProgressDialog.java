package com.linecorp.linesticker.ui.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Progress dialog with a message: the same progress view as DialogHelper's, with the message
 * below it. It is as wide as the screen less 30 dp.
 */
public class CustomProgressDialog extends Dialog {

    private TextView messageView;

    public CustomProgressDialog(Context context, int theme, int screenWidth, LayoutInflater inflater) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(inflater.inflate(R.layout.view_customprogressdialog, root, false));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int width = screenWidth - AppUtils.dpToPx(context, 30);
        setContentView(root, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

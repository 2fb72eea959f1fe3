package com.linecorp.linesticker.ui.notice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

/**
 * Progress dialog with a message: the layout of DialogHelper's progress dialog, as wide as the
 * screen less 30 dp, with its text replaced by the message.
 */
public class CustomProgressDialog extends Dialog {

    private TextView messageView;

    public CustomProgressDialog(Context context, int theme, int screenWidth, LayoutInflater inflater) {
        super(context, theme);
        // Inflated without a parent, so the layout params passed to setContentView set its size.
        View view = inflater.inflate(R.layout.view_customprogressdialog, null);
        // The layout must hold a TextView with this id; setMessage relies on it.
        messageView = (TextView) view.findViewById(R.id.progress_message);
        // Example: a 720 px screen with 30 dp as 60 px gives 660 px.
        int width = screenWidth - AppUtils.dpToPx(context, 30);
        setContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

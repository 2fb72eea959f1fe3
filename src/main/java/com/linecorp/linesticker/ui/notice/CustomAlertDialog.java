/*
 * Builds a white rounded card in code: a centred message above a row of two equal-width buttons,
 * both hidden until a setter gives them a label. The window drops its title and default background
 * so that only the card shows, sized to the screen width less a margin. Each of the four button
 * setters ends in bindButton, the only place that changes a button's visibility, text or listener.
 */
package com.linecorp.linesticker.ui.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.util.AppUtils;

/**
 * Message dialog with up to two buttons, built in code. A button given a null label stays hidden.
 * The dialog does not close itself on a tap: each button's listener closes it. Left/right and
 * positive/negative name the same two buttons.
 */
public class CustomAlertDialog extends Dialog {

    private TextView messageView;
    private Button leftButton;
    private Button rightButton;

    public CustomAlertDialog(Context context) {
        super(context);
        // Android rejects a window feature requested after content is added, so this must stay
        // ahead of setContentView at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        int padding = AppUtils.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others, e.g. 16 dp on the sides and top but 8 dp below
        // the buttons.
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(AppUtils.dpToPx(context, 6));
        root.setBackgroundDrawable(background);

        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        rightButton = new Button(context);
        // Width 0 with weight 1 on each splits the row evenly; when one button is GONE, the other
        // takes the whole row.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Both start hidden, so a dialog given only a message shows no buttons at all.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        // 18 dp of margin on each side, as for the other dialogs of the app.
        int width = context.getResources().getDisplayMetrics().widthPixels - 2 * AppUtils.dpToPx(context, 18);
        // On a 1080 px wide screen at density 3 the card is 1080 - 2 × 54 = 972 px wide.
        setContentView(root, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLeftButton(String label, View.OnClickListener listener) {
        bindButton(leftButton, label, listener);
    }

    public void setRightButton(String label, View.OnClickListener listener) {
        bindButton(rightButton, label, listener);
    }

    public void setPositiveButton(String label, View.OnClickListener listener) {
        setLeftButton(label, listener);
    }

    public void setNegativeButton(String label, View.OnClickListener listener) {
        setRightButton(label, listener);
    }

    private void bindButton(Button button, String label, View.OnClickListener listener) {
        // A null label only hides the button, and the text and listener it had stay on it. A later
        // call with a label shows it again with the new listener, and a null listener then leaves
        // a visible button that does nothing when tapped.
        if (label == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}

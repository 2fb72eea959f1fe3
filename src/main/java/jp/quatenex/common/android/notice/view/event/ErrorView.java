/*
 * Builds the screen shown when an event page fails to load: a centered vertical column holding an
 * image, a bold heading, a message line and a reload button, on a gray background. The whole
 * layout is made once, in the constructor, and its sizes follow the screen orientation at that
 * moment. Rotating the screen does not resize it unless the view is built again. The reload
 * button's click handler comes later, through setReloadOnClickListener.
 */
package jp.quatenex.common.android.notice.view.event;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.quatenex.common.android.notice.resource.ImageLoader;
import jp.quatenex.common.android.notice.version.DisplayUtil;

public class ErrorView extends FrameLayout {
    /**
     * Assigned by buildLayout. setReloadOnClickListener depends on it, so buildLayout must run
     * first, which the constructor ensures.
     */
    Button reloadButton;

    public ErrorView(Context context) {
        super(context, null);
        buildLayout(context);
    }

    /**
     * Calling this a second time would add a second column and point reloadButton at the new
     * button.
     */
    public void buildLayout(Context context) {
        double drawableWidth;
        double drawableHeight;
        double titleTopMargin;
        double buttonTopMargin;

        // Landscape shrinks the image: 26.67 × 0.7 = 18.669 and 94.67 × 0.7 = 66.269, while the
        // two margins shrink less. Undefined and any other orientation fall back to the portrait
        // sizes.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                drawableWidth = 18.669;
                drawableHeight = 66.26899999999999;
                titleTopMargin = 28.0;
                buttonTopMargin = 12.0;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                drawableWidth = 26.67;
                drawableHeight = 94.67;
                titleTopMargin = 33.33;
                buttonTopMargin = 20.0;
                break;
        }

        this.setBackgroundColor(0xffe5e5e5);

        // Wrap-content with CENTER gravity keeps the column in the middle of this frame, whatever
        // its size.
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            android.view.Gravity.CENTER);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setGravity(android.view.Gravity.CENTER);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView warlusImage = new ImageView(context);
        Drawable warlusDrawable = ImageLoader.loadDrawable(context, "images/retry_icon.png");
        warlusImage.setImageDrawable(warlusDrawable);
        warlusImage.setScaleType(ScaleType.FIT_CENTER);

        // Every size from here on goes through DisplayUtil.dpToPx before it becomes a pixel layout
        // value.
        LinearLayout.LayoutParams warlusLp = new LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(context, drawableWidth), DisplayUtil.dpToPx(context, drawableHeight));
        contentLayout.addView(warlusImage, warlusLp);

        TextView errorText1 = new TextView(context);
        errorText1.setText("Sorry!");
        // setTextSize with a bare number uses scaled pixels, so the heading follows the user's
        // font scale.
        errorText1.setTextSize(18);
        errorText1.setTextColor(0xff3b3c40);
        errorText1.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams err1Lp = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        err1Lp.setMargins(0, DisplayUtil.dpToPx(context, titleTopMargin), 0, 0);
        contentLayout.addView(errorText1, err1Lp);

        TextView errorText2 = new TextView(context);
        errorText2.setText("The page can not be displayed.");
        errorText2.setTextSize(14);
        errorText2.setTextColor(0xff3b3c40);
        LinearLayout.LayoutParams err2Lp = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        err2Lp.setMargins(0, DisplayUtil.dpToPx(context, 10.67), 0, 0);
        contentLayout.addView(errorText2, err2Lp);

        reloadButton = new Button(context);
        reloadButton.setText("Reload");
        reloadButton.setTextSize(14);
        reloadButton.setTypeface(null, Typeface.BOLD);
        reloadButton.setTextColor(0xffffffff);
        LinearLayout.LayoutParams reloadLp = new LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(context, 133.33), DisplayUtil.dpToPx(context, 40.67));
        reloadLp.setMargins(0, DisplayUtil.dpToPx(context, buttonTopMargin), 0, 0);
        // Switches between the two images as the button is pressed and released.
        StateButtonDrawable stateDrawable = new StateButtonDrawable(context,
                "images/btn_retry_normal.9.png", "images/btn_retry_pressed.9.png");
        reloadButton.setBackgroundDrawable(stateDrawable);
        contentLayout.addView(reloadButton, reloadLp);

        this.addView(contentLayout, contentLp);
    }

    public void setReloadOnClickListener(OnClickListener onClickListener) {
        reloadButton.setOnClickListener(onClickListener);
    }
}

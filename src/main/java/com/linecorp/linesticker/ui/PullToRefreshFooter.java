/*
 * Footer for a pull-to-refresh list that inflates its layout into itself and measures its natural
 * height once at construction. It also exposes a state code and an adjustable visible height.
 * Callers resize it with setVisiableHeight and switch what it shows with setState.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class PullToRefreshFooter extends LinearLayout {

    private Context context;
    /**
     * Measured once in init, before any visible height is set; later height changes do not update
     * it.
     */
    private int footerHeight;
    private LinearLayout footerView;
    private LinearLayout footerContent;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    /**
     * Stays -1 until setState is first called.
     */
    private int state;

    public PullToRefreshFooter(Context context) {
        super(context);
        state = -1;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns the root, so footerView is
        // this footer itself.
        footerView =  (LinearLayout) inflater.inflate(R.layout.pull_refresh_footer, this);
        footerContent = (LinearLayout)footerView.findViewById(R.id.pull_to_refresh_footer);
        progressBar = (ProgressBar)findViewById(R.id.pull_listview_footer_pg);
        AppUtils.measureView(this);
        footerHeight = getMeasuredHeight();
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public int getState() {
        return state;
    }

    public int getVisiableHeight() {
        return ((android.widget.LinearLayout.LayoutParams) (footerView.getLayoutParams())).height;
    }

    public void setBgColor(int resId) {
        // The int is passed to setBackgroundColor as a color value, not looked up as a resource
        // id.
        footerContent.setBackgroundColor(resId);
    }

    public void setFooterProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void setState(int state) {
        // State 1 shows the footer, and state 2 also shows the progress bar; any other code is
        // only recorded and leaves visibility unchanged.
        if (state == 1)
            footerView.setVisibility(View.VISIBLE);
        else
        if (state == 2) {
            footerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0; for example, -15 collapses the footer to zero height.
        if (height < 0)
            height = 0;
        // The cast needs this view's layout params to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) footerView.getLayoutParams();
        layoutparams.height = height;
        footerView.setLayoutParams(layoutparams);
    }
}

/*
 * Small menu popup with two text buttons, one for a package action and one for a report action.
 * The constructor inflates the layout, installs it as content with a transparent background, sizes
 * the popup to its content and wires both buttons to this class. A click closes the menu and then
 * passes the choice to whichever listener was set; either listener may be left null.
 */
package com.linecorp.linesticker.ui.notice;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.linecorp.linesticker.R;

public class MoreMenuPopup extends BasePopup implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    private TextView packageButton;
    private TextView reportButton;

    private PopupDismissListener packageListener;
    private PopupItemClickListener reportListener;

    public MoreMenuPopup(Context context) {
        super(context);

        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = this.inflater.inflate(R.layout.view_tag_detail_more_pop, null);

        this.setContentView(this.contentView);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setupPopup();
    }

    private void setupPopup() {
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);

        this.bindViews();
    }

    private void bindViews() {
        this.packageButton = (TextView) this.contentView.findViewById(R.id.view_tag_detail_more_pop_package);
        this.reportButton = (TextView) this.contentView.findViewById(R.id.view_tag_detail_more_pop_report);

        this.packageButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
    }

    /**
     * Optional; if it is never set, tapping the package item only closes the menu.
     */
    public void setPackageListener(PopupDismissListener packageListener) {
        this.packageListener = packageListener;
    }

    /**
     * Optional; without it, the report item only closes the menu.
     */
    public void setReportListener(PopupItemClickListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onClick(View v) {
        // Closing first means every tap routed here dismisses the menu, even when no listener is
        // set.
        this.dismiss();
        switch (v.getId()) {
            case R.id.view_tag_detail_more_pop_package:
                if (this.packageListener != null) {
                    this.packageListener.onPackageClick();
                }
                this.dismiss();
                break;
            case R.id.view_tag_detail_more_pop_report:
                if (this.reportListener != null) {
                    this.reportListener.onReportClick();
                }
                this.dismiss();
                break;
        }
    }

}

package com.linecorp.linesticker.ui.notice;

/**
 * Told by MoreMenuPopup when its report item is tapped.
 */
public interface PopupItemClickListener {

    /**
     * Separate from PopupDismissListener, so each menu item can have its own receiver.
     */
    void onReportClick();
}

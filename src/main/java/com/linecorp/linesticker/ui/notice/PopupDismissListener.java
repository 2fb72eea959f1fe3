package com.linecorp.linesticker.ui.notice;

/**
 * Told by MoreMenuPopup when its package item is tapped; the menu is already dismissed by then.
 */
public interface PopupDismissListener {

    /**
     * Fires for the package item only; the report item goes to PopupItemClickListener.
     */
    void onPackageClick();
}

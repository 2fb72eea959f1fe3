package com.linecorp.linesticker.ui.notice;

/**
 * Shows or hides the main tab bar, the same pair of calls as ListTabbarListener and
 * GridTabbarListener.
 */
public interface OnTabbarVisibleChangeListener {

    /**
     * Neither call carries the current state, so implementations should tolerate repeated calls.
     */
    void showTabbar();

    void hideTabbar();
}

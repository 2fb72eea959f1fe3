package com.linecorp.linesticker.ui;

/**
 * Told by InnerGridView to show the tab bar on a drag down and to hide it on a drag up.
 */
public interface GridTabbarListener {

    /**
     * Same pair as ListTabbarListener; one object may implement both.
     */
    void showTabbar();

    void hideTabbar();
}

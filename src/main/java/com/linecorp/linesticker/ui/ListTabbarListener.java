package com.linecorp.linesticker.ui;

/**
 * Told by InnerListView to show the tab bar on a drag down and to hide it on a drag up.
 */
public interface ListTabbarListener {

    void showTabbar();

    void hideTabbar();
}

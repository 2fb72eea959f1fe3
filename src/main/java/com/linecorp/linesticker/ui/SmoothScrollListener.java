package com.linecorp.linesticker.ui;

/**
 * Called once a smooth scroll ends or is stopped.
 */
public interface SmoothScrollListener {

    public abstract void onScrollFinished();
}

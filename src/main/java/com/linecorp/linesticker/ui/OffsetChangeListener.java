/*
 * Callback reporting a changed offset as a single int value.
 */
package com.linecorp.linesticker.ui;

public interface OffsetChangeListener {
    public abstract void onOffsetChanged(int value);
}

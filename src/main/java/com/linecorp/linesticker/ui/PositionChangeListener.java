/*
 * Callback reporting a changed position as a single int value.
 */
package com.linecorp.linesticker.ui;

public interface PositionChangeListener {
    public abstract void onPositionChanged(int value);
}

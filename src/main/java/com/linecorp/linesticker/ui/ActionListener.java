/*
 * Callback interface with one no-argument hook, onAction, for implementers to run.
 */
package com.linecorp.linesticker.ui;

public interface ActionListener {
    public abstract void onAction();
}

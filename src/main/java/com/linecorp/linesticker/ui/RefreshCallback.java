package com.linecorp.linesticker.ui;

/**
 * Single callback for a dismissal.
 */
public interface RefreshCallback {
    public abstract void onDismiss();
}

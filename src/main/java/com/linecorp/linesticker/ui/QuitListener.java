/*
 * Callback interface with a single no-argument onQuit hook.
 */
package com.linecorp.linesticker.ui;

public interface QuitListener {
    public abstract void onQuit();
}

/*
 * Callback interface with a single no-argument onReady hook.
 */
package com.linecorp.linesticker.ui;

public interface LoadCallback {
    public abstract void onReady();
}

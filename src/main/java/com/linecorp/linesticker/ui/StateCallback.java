/*
 * Callback interface with no-argument onBegin and onFinish hooks.
 */
package com.linecorp.linesticker.ui;

public interface StateCallback {
    public abstract void onBegin();

    public abstract void onFinish();
}

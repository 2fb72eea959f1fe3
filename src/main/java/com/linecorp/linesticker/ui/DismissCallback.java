/*
 * Callback interface with a single no-argument onCompleted hook.
 */
package com.linecorp.linesticker.ui;

public interface DismissCallback {
    void onCompleted();
}

/*
 * Receives keyboard show and hide changes from KeyboardVisibilityWatcher, only when the state
 * flips.
 */
package com.linecorp.linesticker;

public interface KeyboardVisibilityCallback {
    void onKeyboardVisibilityChanged(boolean visible);
}

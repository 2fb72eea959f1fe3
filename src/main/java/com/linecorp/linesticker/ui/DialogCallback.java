/*
 * Callback interface with a string message hook plus separate positive and negative button hooks.
 */
package com.linecorp.linesticker.ui;

public interface DialogCallback {

	public abstract void showMessage(String str);

	public abstract void onPositive();

	public abstract void onNegative();
}

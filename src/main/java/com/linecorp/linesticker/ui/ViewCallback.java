/*
 * Declares a single callback that receives a selected View.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface ViewCallback {
	public void onViewSelected(View view);
}

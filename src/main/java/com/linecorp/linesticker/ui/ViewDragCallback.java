/*
 * Declares onViewDrag, which receives a View and two floats, offset and veclocity, and returns a
 * boolean.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface ViewDragCallback {

	public boolean onViewDrag(View view, float offset, float veclocity);

}

/*
 * Adapter interface giving an item count and a view for each position.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface ListAdapter2 {

	public abstract int getCount();

	public abstract View getItemView(int position);

}

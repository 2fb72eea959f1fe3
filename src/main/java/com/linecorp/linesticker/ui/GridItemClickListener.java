/*
 * Callback for a grid item click, given the adapter, view, row, column and index.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface GridItemClickListener {

	public abstract void onItemClick(GridAdapter adapter, View view, int row, int column, int index);
}

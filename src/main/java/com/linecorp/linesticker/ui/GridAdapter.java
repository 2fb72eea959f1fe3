/*
 * Adapter interface supplying row and column counts and an item view for each cell.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface GridAdapter {

	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract View getItemView(int position, int row, int column);
}

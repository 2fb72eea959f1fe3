/*
 * Callback for a list item click, given the adapter, item view and position.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public interface ListItemClickListener {

	public abstract void onItemClick(ListAdapter2 listadapter2, View view, int position);

}

/*
 * Plain holder pairing a view with a selection flag, a tag and a parent group.
 */
package com.linecorp.linesticker.ui;

import android.view.View;
import android.view.ViewGroup;

class ItemHolder {

	public View view;

	public boolean selected;

	public Object tag;

	public ViewGroup parent;

}

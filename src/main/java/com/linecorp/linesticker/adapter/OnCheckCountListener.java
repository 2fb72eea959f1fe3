/*
 * Receives the new total of checked rows after each toggle in MyPackageEditAdapter.
 */
package com.linecorp.linesticker.adapter;

public interface OnCheckCountListener {
	public void onCheckedCountChanged(int checkedCount);

}

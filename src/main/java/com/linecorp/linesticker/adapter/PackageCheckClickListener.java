/*
 * Handles a click on a package edit row by flipping its checkbox, copying the new state into the
 * item at the checkbox's tagged position and moving the adapter's checkedCount by one. The new
 * count then goes to the check listener if one is set.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.CheckBox;

class PackageCheckClickListener implements View.OnClickListener {
	
	private CheckBox checkBox;
	final MyPackageEditAdapter adapter;

	public PackageCheckClickListener(MyPackageEditAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		
	}	

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		// The item index comes from the Integer tag that getView set on the checkbox.
		adapter.items.get((Integer)checkBox.getTag()).setCheck(checkBox.isChecked());
		// With checkedCount 2, checking a row gives 3 and unchecking one gives 1.
		adapter.checkedCount = checkBox.isChecked() ? 
				adapter.checkedCount + 1 : adapter.checkedCount - 1;
		if(adapter.checkListener != null) {
			adapter.checkListener.onCheckedCountChanged(adapter.checkedCount);
		}
	}
}

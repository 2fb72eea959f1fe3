/*
 * Toggles a praise row's checkbox when the row is clicked and stores the new state in the item at
 * the checkbox's tagged position. It then moves checkCount by one and reports it: with 2 checked,
 * checking a row gives 3.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.CheckBox;

class MyPraiseEditClickListener implements View.OnClickListener{
	private CheckBox checkBox;
	final MyPraiseEditAdapter adapter;
	public MyPraiseEditClickListener(MyPraiseEditAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}
	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		adapter.items.get((Integer)checkBox.getTag()).setCheck(checkBox.isChecked());
		adapter.checkCount = checkBox.isChecked() ?  adapter.checkCount+1 :  adapter.checkCount-1;
		if(adapter.listener != null) {
			adapter.listener.onCheckCountChanged(adapter.checkCount);
		}
	}

	
	
}

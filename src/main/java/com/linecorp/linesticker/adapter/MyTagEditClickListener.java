/*
 * On a tag-edit row click, flips the checkbox and saves its state into the item at the tagged
 * position. It then adds or subtracts one from checkCount and passes the new count to the
 * listener, if one is set.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.CheckBox;

class MyTagEditClickListener implements View.OnClickListener {
	private CheckBox checkBox;
	final MyTagEditAdapter adapter;

	public MyTagEditClickListener(MyTagEditAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		adapter.items.get((Integer) checkBox.getTag()).setCheck(checkBox.isChecked());
		adapter.checkCount = checkBox.isChecked() ? adapter.checkCount + 1 : adapter.checkCount - 1;
		if (adapter.listener != null) {
			adapter.listener.onCheckCountChanged(adapter.checkCount);
		}
	}

}

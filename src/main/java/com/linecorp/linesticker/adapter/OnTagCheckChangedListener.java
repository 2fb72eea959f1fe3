/*
 * Receives the tag-edit list's checked-row count after each row toggle.
 */
package com.linecorp.linesticker.adapter;

public interface OnTagCheckChangedListener {
	void onCheckCountChanged(int checkCount);
}

/*
 * Receives the praise-edit list's checked-row count after each row toggle.
 */
package com.linecorp.linesticker.adapter;

public interface OnPraiseCheckChangedListener {
	void onCheckCountChanged(int checkCount);
}

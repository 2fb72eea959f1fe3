/*
 * Callback reporting an item range from start to end together with an action code.
 */
package com.linecorp.linesticker.ui;

public interface OnSpanChangeListener {
    public abstract void onItemRangeChanged(int start, int end, int action);
}

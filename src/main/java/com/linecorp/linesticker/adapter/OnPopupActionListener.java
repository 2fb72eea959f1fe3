/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.linecorp.linesticker.adapter;

public interface OnPopupActionListener {
}

/*
 * LinearLayout that never shows a pressed state: the setPressed override drops every call,
 * including presses passed down from a parent.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NoPressLinearLayout extends LinearLayout {

    public NoPressLinearLayout(Context context) {
        super(context);
    }
    
    public NoPressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setPressed(boolean pressed) {
        // pressed state changes are ignored
    }
}

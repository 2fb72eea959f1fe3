/*
 * Margin layout params for NestScrollView's children, with the constructors ViewGroup needs to
 * build them from sizes, from XML attributes or from other params; each passes its arguments
 * straight to MarginLayoutParams.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of NestScrollView's children: width, height and margins, nothing more.
 */
class NestLayoutParams extends ViewGroup.MarginLayoutParams {

    public NestLayoutParams(int width, int height) {
        super(width, height);
    }

    public NestLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestLayoutParams(NestLayoutParams source) {
        super(source);
    }

    public NestLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * Plain LayoutParams carry no margins, so the margins start at zero.
     */
    public NestLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

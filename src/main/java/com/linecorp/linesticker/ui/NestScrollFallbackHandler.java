/*
 * Drag callback that allows a drag only while its NestScrollView is not eating events, by
 * returning the negation of isEatingEvent.
 */
package com.linecorp.linesticker.ui;

import android.view.View;

public class NestScrollFallbackHandler implements ViewDragCallback {

    private NestScrollView scrollView;

    public NestScrollFallbackHandler(NestScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onViewDrag(View view, float f, float f1) {
        return !scrollView.isEatingEvent();
    }
}

/*
 * Handles the close button of the package fragment's no-network dialog by finishing the activity
 * that hosts that fragment, casting the fragment's context to Activity.
 */
package com.linecorp.linesticker.fragment;

import android.app.Activity;
import android.view.View;

class MyPackageCloseListener implements View.OnClickListener {
    final MyPackageFragment fragment;

    MyPackageCloseListener(MyPackageFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        ((Activity) fragment.context).finish();
    }
}

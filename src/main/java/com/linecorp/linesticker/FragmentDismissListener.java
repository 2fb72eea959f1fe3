/*
 * Resets the owning BaseFragment's alertDialog field to null on dismiss, so showDualButtonDialog
 * can build a new dialog.
 */
package com.linecorp.linesticker;

import android.content.DialogInterface;

class FragmentDismissListener implements DialogInterface.OnDismissListener {
    final BaseFragment fragment;

    FragmentDismissListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        fragment.alertDialog = null;
    }
}

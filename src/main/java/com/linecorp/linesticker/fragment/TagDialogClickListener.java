/*
 * When a dialog button is clicked, closes the alert dialog of the fragment held by its parent
 * TagItemClickListener.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class TagDialogClickListener implements View.OnClickListener {

  final TagItemClickListener parent;

  TagDialogClickListener(TagItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View view) {
    parent.fragment.dismissAlertDialog();
  }
}

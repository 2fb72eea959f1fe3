/*
 * Closes the screen on click by finishing the fragment's context, which must be an Activity for
 * the cast to succeed.
 */
package com.linecorp.linesticker.fragment;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final MyTagFragment fragment;

  CloseClickListener(MyTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Activity activity = (Activity) fragment.context;
    activity.finish();
  }
}

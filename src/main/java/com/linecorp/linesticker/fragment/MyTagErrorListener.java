package com.linecorp.linesticker.fragment;

import com.android.volley.ad;
import com.android.volley.w;

/**
 * On a failed tag request, stops the progress and passes the error to the fragment.
 */
class MyTagErrorListener implements w {

  final MyTagFragment fragment;

  MyTagErrorListener(MyTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(ad error) {
    fragment.hideProgress();

    fragment.handleError(error);
  }

}

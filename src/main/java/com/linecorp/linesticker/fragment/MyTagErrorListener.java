/*
 * Routes a failed my-tags request back to its fragment: the progress view is hidden first, then
 * handleError receives the Volley error.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyTagErrorListener implements Response.ErrorListener {

  final MyTagFragment fragment;

  MyTagErrorListener(MyTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    fragment.hideProgress();

    fragment.handleError(error);
  }

}

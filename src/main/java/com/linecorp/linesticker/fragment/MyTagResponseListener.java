/*
 * Handles a successful my-tags response on the fragment: it hides the progress view and stores the
 * next timestamp. It then reports the count to the optional page listener, toggles content
 * visibility on count > 0, shows the count as text and passes the tag array to updateTagList as a
 * list.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.MyTagJsonModel;
import com.linecorp.linesticker.model.MyTagItemModel;

import java.util.Arrays;

class MyTagResponseListener implements Response.Listener<MyTagJsonModel> {

  final MyTagFragment fragment;

  MyTagResponseListener(MyTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(MyTagJsonModel json) {
    fragment.hideProgress();

    fragment.nextTimestamp = json.getMyTagNextTimestamp();

    int count = json.getMyTagCount();
    if (null != fragment.pageListener) {
      fragment.pageListener.onCountChanged(count);
    }
    fragment.setContentVisible(count > 0);
    fragment.tagCountView.setText(String.valueOf(count));
    MyTagItemModel[] tags = json.getMyTags();
    fragment.updateTagList(Arrays.asList(tags));
  }

}

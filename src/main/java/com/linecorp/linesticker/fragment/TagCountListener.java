/*
 * MyTagResponseListener calls this with the tag count from each my-tags response.
 */
package com.linecorp.linesticker.fragment;

public interface TagCountListener {
  public void onCountChanged(int count);
}

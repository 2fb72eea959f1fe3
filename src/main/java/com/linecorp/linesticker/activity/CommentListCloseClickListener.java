/*
 * Closes the comment screen on click by hiding the alert dialog first and then finishing the
 * activity.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CommentListCloseClickListener
  implements View.OnClickListener
{
  final CommentListActivity activity;

  CommentListCloseClickListener(CommentListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    activity.hideAlertDialog();
    activity.finish();
  }
}

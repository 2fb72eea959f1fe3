/*
 * Selects the last reply row once the 200 ms delay set by CommentCreateListener has passed. run()
 * checks again that replies is non-empty and that the activity is not finishing, because either
 * can change during that delay.
 */
package com.linecorp.linesticker.activity;

class ScrollToBottomRunnable
  implements Runnable
{
  final CommentCreateListener createListener;

  ScrollToBottomRunnable(CommentCreateListener createListener)
  {
    this.createListener = createListener;
  }

  @Override
  public void run()
  {
    if (createListener.activity.replies != null && createListener.activity.replies.size() - 1 >= 0 && !createListener.activity.isFinishing())
      createListener.activity.listView.setSelection(createListener.activity.replies.size() - 1);
  }
}

/*
 * Handles the editor action key for the tag input: the Done action calls onAddTagClicked on the
 * AddTagActivity the listener was built with, and any other action is ignored.
 */
package com.linecorp.linesticker.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddTagEditorActionListener implements TextView.OnEditorActionListener
{
    final AddTagActivity activity;

    AddTagEditorActionListener(final AddTagActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent)
    {
        switch (i)
        {
        default:
            break;
        case EditorInfo.IME_ACTION_DONE:
            activity.onAddTagClicked();
            break;
        }
        // True is returned for every action, Done or not, so these key events never reach the
        // default editor handling.
        return true;
    }
}

/*
 * Gives the view focus when a touch ends, if it does not already have it.
 */
package jp.quatenex.common.android.notice.view.event;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener
{
    final EventPage page;

    TouchFocusListener(EventPage eventPage) {
        page = eventPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }

        // Returning false leaves the touch unconsumed, so the WebView still scrolls and handles
        // clicks as usual.
        return false;
    }
}

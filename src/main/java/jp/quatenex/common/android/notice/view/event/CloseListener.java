/*
 * Callback run by CloseClickListener when an EventPage's close button is clicked.
 */
package jp.quatenex.common.android.notice.view.event;

public interface CloseListener {
    void onClose();
}

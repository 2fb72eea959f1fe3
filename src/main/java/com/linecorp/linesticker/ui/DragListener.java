package com.linecorp.linesticker.ui;

/**
 * Told by InnerListView on every move of a touch over the list.
 */
public interface DragListener {

    /**
     * It takes no arguments; the call only signals that a move happened.
     */
    void onDrag();
}

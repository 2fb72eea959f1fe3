/*
 * Holds the page and cursor id of the last list request so that retry can resend it.
 */
package com.linecorp.linesticker.ui.notice;

class PageState {

    final NoticePopup popup;

    int page;
    int nextId;

    PageState(NoticePopup popup) {
        this.popup = popup;
    }
}

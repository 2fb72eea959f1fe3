/*
 * Handles callbacks from the notice library set up in LineStickerApplication; each callback body
 * is empty, so notice completion, banners, scheme messages and moving to back have no effect.
 */
package com.linecorp.linesticker;

class AppNoticeListener extends jp.quatenex.common.android.notice.NoticeListener {

    /**
     * Kept so the listener can reach the application, though no callback reads it.
     */
    final LineStickerApplication application;

    AppNoticeListener(LineStickerApplication application) {
        this.application = application;
    }

    @Override
    public void onNoticeCompleted() {
    }

    @Override
    public void onTaskMovedToBack() {
    }

    @Override
    public void onReceiveBanner(jp.quatenex.common.android.notice.model.Notification notification) {
    }

    @Override
    public void onLanScheme(String message) {
    }
}

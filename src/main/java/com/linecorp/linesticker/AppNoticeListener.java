package com.linecorp.linesticker;

/**
 * Every callback from the notice SDK is accepted and ignored.
 */
class AppNoticeListener extends jp.quatenex.common.android.notice.a_2 {

    final LineStickerApplication application;

    AppNoticeListener(LineStickerApplication application) {
        this.application = application;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(jp.quatenex.common.android.notice.h.c.a_2 notification) {
    }

    @Override
    public void a(String message) {
    }
}

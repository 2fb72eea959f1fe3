package com.linecorp.linesticker;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import jp.quatenex.common.android.notice.NoticeContext;
import noticeserver.NoticeServer;

/** A test class against the replacement notice server, which the notice library is pointed at. */
public abstract class NoticeServerTest {
    protected static NoticeServer noticeServer;

    @BeforeClass
    public static void startNoticeServer() throws Exception {
        // Port 0 lets the server take any free port.
        noticeServer = NoticeServer.start(0, NoticeServer.DEFAULT_DATA);
        System.setProperty(NoticeContext.BASE_URL_PROPERTY, noticeServer.baseUrl());
    }

    @AfterClass
    public static void stopNoticeServer() {
        // Clearing the property keeps later classes from being pointed at a stopped server.
        System.clearProperty(NoticeContext.BASE_URL_PROPERTY);
        noticeServer.stop();
    }
}

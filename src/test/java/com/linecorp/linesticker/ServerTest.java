package com.linecorp.linesticker;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import appserver.AppServer;

/** A test class against a fresh replacement app server, seeded from its store. */
public abstract class ServerTest {
    /**
     * The server is static, so one server serves all tests of a class and store changes carry from
     * test to test.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServers.startAppServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}

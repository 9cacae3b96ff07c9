package com.zenbero.hsnew;

import com.zenbero.hsnew.server.StubServer;

/**
 * Starts the server stand-in (stubs/server, not the real backend) and points the app at it:
 * hsnew.server (origin) and hsnew.server.rsa (its public key). Call start() in @Before and
 * stop() in @After.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static StubServer start() {
        stop();
        server = StubServer.start();
        System.setProperty("hsnew.server", server.origin());
        System.setProperty("hsnew.server.rsa", server.publicKeyBase64());
        return server;
    }

    /** The running stand-in (null when stopped). */
    public static StubServer get() {
        return server;
    }

    public static void stop() {
        System.clearProperty("hsnew.server");
        System.clearProperty("hsnew.server.rsa");
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}

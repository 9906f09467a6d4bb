package com.cyrezo.ai.xinjian;

/** Starts the backend stand-in once on a free port and points the app's base URLs at it. */
public final class TestServer {
    private TestServer() {}

    public static synchronized void pointAppAtServer() throws Exception {
        if (System.getProperty("agentverse.server") == null) {
            int port = backend.Server.start(0);
            System.setProperty("agentverse.server", "http://127.0.0.1:" + port + "/");
        }
    }
}

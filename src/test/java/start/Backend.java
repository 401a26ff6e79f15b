package start;

import stubs.backend.BackendServer;

/** One stand-in backend for the test JVM; the app's backend setting points at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("jiocandidate.backend", server.baseUrl());
        }
        return server;
    }
}

package server;

import java.io.File;
import java.io.IOException;

/**
 * The backend stand-in as runs and tests start it, before Robolectric creates the Application: the
 * system property apiBaseUrl points the Application's key fetch (and every later backend call) at it.
 */
public final class AppBackend {
    private AppBackend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(new File("src/test/resources/servicemode_sample.sql"), 1);
        System.setProperty("apiBaseUrl", server.baseUrl());
        return server;
    }

    /** Stops it and clears the property, so no later run calls a closed port. */
    public static void stop(BackendServer server) {
        System.clearProperty("apiBaseUrl");
        server.close();
    }
}

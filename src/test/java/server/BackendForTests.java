package server;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Test classes that start the Application extend this: the backend stand-in runs for the class (AppBackend). */
public abstract class BackendForTests {
    public static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = AppBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }
}

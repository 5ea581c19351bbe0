/*
 * Checks ApiManager against a local BackendServer loaded from the sample SQL. setUp points the app
 * preferences' base URL at that server, then builds ApiManager with a session store and those
 * preferences. Each test runs a suspend call through runBlocking and inspects the ErrorResult. It
 * also checks that no access token is left in the session. tearDown stops the server after every
 * test.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.model.ErrorResponse;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Login and the daily device registration against the backend stand-in: the licence gate stays closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiManagerTest {
    private BackendServer server;
    private PrefsStore session;
    private ApiManager api;

    @Before
    public void setUp() throws Exception {
        // The server is started before the base URL is read in the next steps.
        server = new BackendServer(new File("src/test/resources/servicemode_sample.sql"), 1);
        Context context = RuntimeEnvironment.getApplication();
        // The same preference files the app's component gives ApiManager
        PrefManager prefManager = new PrefManager(context.getSharedPreferences("AppPref", 0));
        // commit writes synchronously, so the URL is stored before ApiManager is built.
        prefManager.preferences.edit().putString("apiBaseUrl", server.baseUrl()).commit();
        session = new PrefsStore();
        // A separate preference file for the session. Tokens saved there are read back through
        // loadTokens.
        session.preferences = context.getSharedPreferences("session", 0);
        api = new ApiManager(session, prefManager);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void loginIsRefusedAndLeavesNoToken() throws Exception {
        // runBlocking waits for the suspend login call, and the lambda forwards its continuation
        // to it.
        ApiResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.login("driver@example.com", "secret", "Brand Model", "device-guid", continuation));
        assertTrue(result instanceof ErrorResult);
        // The refusal carries HTTP status 401.
        assertEquals(401, ((ErrorResult) result).code);
        // After the refusal the stored access token reads as an empty string.
        assertEquals("", session.loadTokens().accessToken);
    }

    @Test
    public void dailyRegistrationIsRefusedAsRevokedAndDropsTheToken() throws Exception {
        // The test writes a session token itself: no login can give one
        session.saveTokens("token", "refresh");
        // Runs the registration with the token saved above in the session.
        ApiResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.registerDevice("device-guid", continuation));
        // The HTTP status is 400. The error body is parsed into an ErrorResponse, which carries
        // its own code.
        assertEquals(400, ((ErrorResult) result).code);
        // 606 is the code on which ConnectionFragment resets the app to the licence screens
        assertEquals(Integer.valueOf(606), ((ErrorResponse) ((ErrorResult) result).data).code);
        // The refusal also clears the token saved at the start of the test.
        assertEquals("", session.loadTokens().accessToken);
    }
}

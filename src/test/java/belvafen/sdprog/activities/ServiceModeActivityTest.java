package belvafen.sdprog.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart.ConnectionFragment;
import app.chart.ModeSelectionFragment;
import belvafen.sdprog.R;
import belvafen.sdprog.manager.SDPROGService;

import server.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Service mode as a logged-in user reaches it: MainActivity's mode screen fetches the service database
 * from the backend stand-in, then the service button opens ServiceModeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceModeActivityTest {
    private static final File SQL = new File("src/test/resources/servicemode_sample.sql");
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer(SQL, 1);
        System.setProperty("apiBaseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.close();
        System.clearProperty("apiBaseUrl");
    }

    /** Runs what the main thread has and waits, until done holds; fails after a generous deadline. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> (found[0] = value.get()) != null);
        return (T) found[0];
    }

    /** MainActivity behind the licence gate (a session, the licence seen), its database host at dbHost. */
    private static MainActivity start(String dbHost) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", dbHost).putInt("connection", 3).commit();
        app.getSharedPreferences("session", 0).edit().putString("token", "token").putString("refresh", "refresh").commit();
        app.getSharedPreferences("AppPref", 0).edit().putBoolean("shownLicense", true)
                .putBoolean("ConnectionTypeDialogFragment", true).commit();
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int dbVersion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("db", 0).getInt("dbVersion", 0);
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void aNewerDatabaseOnTheHostIsFetchedBeforeTheModeStarts() throws Exception {
        MainActivity main = start(server.baseUrl());
        await(() -> dbVersion() == 1);
        try (BackendServer newer = new BackendServer(SQL, 2)) {
            main.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", newer.baseUrl()).commit();
            main.findViewById(R.id.btn_mode_service).performClick();
            Intent next = awaitValue(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(ServiceModeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(newer.requests.contains(BackendServer.DB_DIR + BackendServer.ARCHIVE));
            assertEquals(2, dbVersion());
        }
    }

    @Test
    public void withoutAnAnswerFromTheHostOnlyAPresentDatabaseStartsTheMode() throws Exception {
        BackendServer gone = new BackendServer(SQL, 1);
        gone.close();
        MainActivity main = start(gone.baseUrl());
        // no database: the mode button shows the download's error and the mode screen stays
        main.findViewById(R.id.btn_mode_obd).performClick();
        await(() -> errorDialogs().size() == 1);
        assertTrue(shown(main) instanceof ModeSelectionFragment);

        // with a database, the mode starts
        main.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", server.baseUrl()).commit();
        main.findViewById(R.id.btn_mode_service).performClick();
        Intent installed = awaitValue(() -> shadowOf(main).getNextStartedActivity());
        main.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", gone.baseUrl()).commit();
        main.findViewById(R.id.btn_mode_obd).performClick();
        await(() -> shown(main) instanceof ConnectionFragment);
        assertEquals(ServiceModeActivity.class.getName(), installed.getComponent().getClassName());
    }

    private static List<Dialog> errorDialogs() {
        String error = RuntimeEnvironment.getApplication().getString(R.string.server_response_unknown);
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && error.contentEquals(message.getText())) found.add(dialog);
        }
        return found;
    }

    @Test
    public void anArchiveTheHostLacksShowsOneError() throws Exception {
        try (BackendServer lacking = new BackendServer(SQL, 1)) {
            lacking.listedArchive = "gone.zip";
            // the mode screen's own check finds a newer database and fetches it
            start(lacking.baseUrl());
            await(() -> errorDialogs().size() == 1);
            // the download's end has been reported on the main thread; nothing reports it again
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, errorDialogs().size());
            assertTrue(lacking.requests.contains(BackendServer.DB_DIR + "gone.zip"));
            assertEquals(0, dbVersion());
        }
    }
}

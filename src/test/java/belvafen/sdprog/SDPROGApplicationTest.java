package belvafen.sdprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendForTests;

/** The application's start (SDPROGApplication.onCreate, run by Robolectric as Android would). */
@RunWith(RobolectricTestRunner.class)
public class SDPROGApplicationTest extends BackendForTests {

    @Test
    public void startFetchesTheDecryptKeyInTheBackground() throws Exception {
        // Getting the application is enough, because its start has already run; the fetch runs on
        // another thread, so the loop polls the backend's request log for up to 20 seconds.
        RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 20000;
        while (!backend.requests.contains("/apianon/key.json") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Asserted after the loop because the loop also ends on a timeout.
        assertTrue(backend.requests.contains("/apianon/key.json"));
    }

    @Test
    @Config(qualifiers = "de")
    public void firstStartStoresTheDeviceLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("de", app.getSharedPreferences("settings_new", 0).getString("language_new", ""));
        assertEquals(SDPROGApplication.instance, app);
    }

    @Test
    @Config(qualifiers = "sr")
    public void aLanguageWithoutTextsIsStoredAsItsNearestOne() {
        Context app = RuntimeEnvironment.getApplication();
        // With the qualifier sr, the stored value is hr and not the device's own code.
        assertEquals("hr", app.getSharedPreferences("settings_new", 0).getString("language_new", ""));
    }

    @Test
    public void startSwitchesCrashCollectionOn() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getBoolean("firebase_crashlytics_collection_enabled", false));
    }

    @Test
    public void serviceDatabaseIsDeletedOnceAndTheFlagKept() {
        SDPROGApplication app = (SDPROGApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("db", 0).getBoolean("dbCleared", false));

        // a database left from an older version: with the flag set, the next start keeps it
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("serviceMode.db"), null).close();
        // onCreate is called again by hand to stand for a later start on the same data directory.
        app.onCreate();
        assertTrue(app.getDatabasePath("serviceMode.db").exists());

        // without the flag, the start deletes it and sets the flag again
        app.getSharedPreferences("db", 0).edit().putBoolean("dbCleared", false).commit();
        // With the flag cleared, this start must delete the file and write the flag back to true.
        app.onCreate();
        assertFalse(app.getDatabasePath("serviceMode.db").exists());
        assertTrue(app.getSharedPreferences("db", 0).getBoolean("dbCleared", false));
    }
}

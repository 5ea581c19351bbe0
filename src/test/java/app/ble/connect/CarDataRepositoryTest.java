/*
 * Checks CarDataRepository against a real Room database filled from the sample SQL resource. Every
 * database call runs on a single background executor and is awaited through onIo. Before each test
 * the sample file is read, stripped of comment lines, split into statements and executed. After
 * each test the database is closed and the executor shut down. The tests cover DPF codes and their
 * names, name lookups filtered by maker group and mask, and reopening after the database file has
 * been replaced.
 */
package app.ble.connect;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.api.PrefManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import serviceMode.model.DBCarMaker;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBModuleNames;

/**
 * The service database as Room opens it (serviceMode.db), filled with the sample rows, read through
 * CarDataRepository. The maker, car, engine and module lists: app.carinfo.ServiceModeFlowTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarDataRepositoryTest {
    // Room refuses queries on the main thread, as the app's jobs run them on IO.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private CarDataRepository repository;
    private SharedPreferences prefs;
    private String sampleSql;

    @Before
    public void openSampleDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The decryptor reads from the same test preferences.
        repository = new CarDataRepository(context, new EncryptedAddressDecryptor(new PrefManager(prefs)));
        try (InputStream in = getClass().getResourceAsStream("/servicemode_sample.sql")) {
            // The multiline regex blanks every line starting with "--", so comments never reach
            // execSQL.
            sampleSql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        }
        onIo(() -> {
            SupportSQLiteDatabase db = repository.getDatabase().getOpenHelper().getWritableDatabase();
            // Statements are split on a semicolon followed by a line break. A semicolon inside a
            // line therefore does not split a statement.
            for (String statement : sampleSql.split(";\\s*\\n")) {
                // Blank pieces, such as the text after the last semicolon, are skipped.
                if (!statement.isBlank()) {
                    db.execSQL(statement);
                }
            }
            return null;
        });
    }

    @After
    public void close() throws Exception {
        onIo(() -> {
            repository.getDatabase().close();
            return null;
        });
        // The executor is shut down only after the close has run on it.
        io.shutdown();
    }

    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks until the work finishes and rethrows its failure wrapped in an
        // ExecutionException.
        return io.submit(work).get();
    }

    @Test
    public void dpfCodesOfADriverWithTheirNames() throws Exception {
        // A DPF session loads its driver's codes and names each one.
        List<DBDPFCode> dpf = onIo(() -> repository.getDpfCodesByDriver("vag_edc16"));
        // The sample holds three DPF codes for this driver.
        assertEquals(3, dpf.size());
        assertEquals("Soot mass", onIo(() -> repository.getCodeName("dpf_soot", "en")));
    }

    @Test
    public void nameLookupsFollowMakerGroupAndConnectionType() throws Exception {
        List<String> confirmed = Arrays.asList("08");
        // No maker group: every group's row, whatever the connection type.
        assertEquals(2, onIo(() -> repository.getStatusNames(confirmed, "EN", null, "can", null)).size());
        // Mask bit 8 drops the connection type: the maker group alone decides.
        List<DBModuleNames> opel = onIo(() -> CarDataRepository.getStatusNamesWithDefaults(
                repository, confirmed, "en", "opel", "can", 24));
        assertEquals(1, opel.size());
        assertEquals("opel", opel.get(0).makerGroup);
        // A kept connection type must match the row's (opel's is NULL).
        assertEquals(0, onIo(() -> CarDataRepository.getStatusNamesWithDefaults(
                repository, confirmed, "en", "opel", "can", 16)).size());
        List<DBModuleNames> dtcNames = onIo(() -> CarDataRepository.getDtcNamesWithDefaults(
                repository, Arrays.asList("P0100", "P2002"), "EN", "vag", "uds", 16));
        // Of the two codes asked for, only P0100 yields a row here.
        assertEquals(1, dtcNames.size());
        assertEquals("Mass air flow circuit", dtcNames.get(0).name);
    }

    @Test
    public void resetReopensAnImportedFile() throws Exception {
        // The maker names before the reset, used as the expected list after "Skoda" is added.
        List<String> makers = names(onIo(repository::getCarMakers));
        onIo(() -> {
            // Reset comes before the file is deleted and rewritten. The next getCarMakers must
            // then return the new file's rows.
            repository.reset();
            // An import replaces serviceMode.db with the downloaded file (here: the sample plus a maker).
            Context context = RuntimeEnvironment.getApplication();
            // deleteDatabase also removes the database's side files, so the new file starts empty.
            context.deleteDatabase("serviceMode.db");
            SQLiteDatabase imported = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("serviceMode.db"), null);
            for (String statement : sampleSql.split(";\\s*\\n")) {
                if (!statement.isBlank()) {
                    imported.execSQL(statement);
                }
            }
            // The added maker is given position 99, and the expected list has it at the end.
            imported.execSQL("INSERT INTO car_makers (name, maker_group, position) VALUES (?, ?, ?)", new Object[]{"Skoda", "vag", 99});
            imported.close();
            return null;
        });
        makers.add("Skoda");
        // Passes only if the repository reads the replaced file rather than the earlier data.
        assertEquals(makers, names(onIo(repository::getCarMakers)));
    }

    /**
     * Keeps the makers' names in their returned order so whole lists can be compared with
     * assertEquals.
     */
    private static List<String> names(List<DBCarMaker> makers) {
        List<String> names = new ArrayList<>();
        for (DBCarMaker maker : makers) {
            names.add(maker.name);
        }
        return names;
    }
}

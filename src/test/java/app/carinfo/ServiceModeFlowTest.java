/*
 * Runs the service-mode choice without any screen: it loads the sample SQL into the repository's
 * database, builds ServiceModeViewModel2 directly and waits for its start-up jobs. Coroutines are
 * then launched one after another for the makers, the maker's cars, the car's years and the
 * engine's modules, and each published state is awaited and checked. The order matters because
 * each step reads what the previous one set: vehicle before the car list, the car for the year
 * list, and selectYear and selectEngine before the module list.
 */
package app.carinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModelKt;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.EncryptedAddressDecryptor;
import app.diag.FileLogger;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import serviceMode.model.DBCar;
import serviceMode.model.DBCarMaker;
import serviceMode.model.DBModule;

/** The service-mode choice of maker, car, year, engine and modules, as the screens run it, on the sample database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceModeFlowTest {
    // The jobs query on IO and publish on the main thread.
    private static void awaitTrue(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper and sleeps 10 ms, up to 3000 rounds, until done holds; on timeout
        // it returns quietly and the caller's assertion fails.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Waits for a non-null value and returns it. A value already present returns at once, so each
     * await below reads a state that no earlier step filled.
     */
    private static Object await(B_2 state) throws InterruptedException {
        awaitTrue(() -> state.getValue() != null);
        return state.getValue();
    }

    @Test
    public void makerCarEngineModuleLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefManager prefs = new PrefManager(context.getSharedPreferences("prefs", Context.MODE_PRIVATE));
        CarDataRepository repository = new CarDataRepository(context, new EncryptedAddressDecryptor(prefs));
        String sql;
        try (InputStream in = getClass().getResourceAsStream("/servicemode_sample.sql")) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        }
        // Writes run off the main thread, and get() waits for them and rethrows any failure.
        Executors.newSingleThreadExecutor().submit(() -> {
            SupportSQLiteDatabase db = repository.getDatabase().getOpenHelper().getWritableDatabase();
            for (String statement : sql.split(";\\s*\\n")) {
                if (!statement.isBlank()) {
                    db.execSQL(statement);
                }
            }
            return null;
        }).get();
        ServiceModeViewModel2 viewModel = new ServiceModeViewModel2(context, repository, new FileLogger(context), prefs);
        // The view model's start (the repository reset) ends before a screen asks for lists.
        Job start = (Job) ViewModelKt.getViewModelScope(viewModel).getCoroutineContext().get(Job.Key);
        // The viewModelScope Job is the parent of the jobs the constructor launched; once it has
        // no children left, those jobs have completed.
        awaitTrue(() -> !SequencesKt.any(start.getChildren()));
        // MainScope runs on the main dispatcher, so the launched bodies only progress while
        // awaitTrue idles the main looper.
        CoroutineScope scope = CoroutineScopeKt.MainScope();

        coroutines.Coroutines.launch(scope, null, new ClearCoroutine(viewModel, null), 3);
        DBCarMaker maker = (DBCarMaker) ((ItemsListAction) await(viewModel.errorState)).items.get(0);
        assertEquals("Volkswagen", maker.name);

        // The vehicle must be set before ReloadCoroutine runs, because the car list is read for
        // the chosen maker.
        viewModel.vehicle = maker;
        coroutines.Coroutines.launch(scope, null, new ReloadCoroutine(viewModel, null), 3);
        DBCar car = (DBCar) ((ItemsSetAction) await(viewModel.resultState)).items.get(0);
        assertEquals("Golf V", car.model);

        coroutines.Coroutines.launch(scope, null, new ServiceModeCoroutine(car, viewModel, null), 3);
        assertEquals(Arrays.asList("2003", "2004", "2005", "2006", "2007", "2008"),
                ((ItemsListAction2) await(viewModel.moduleState)).items);
        viewModel.selectYear("2005", true);
        // This state is read without waiting, so selectYear publishes the year's engines
        // synchronously.
        assertEquals(Arrays.asList("1.9 TDI", "2.0 TDI"), ((ItemsAction) viewModel.yearOptionsState.getValue()).items);
        viewModel.selectEngine("1.9 TDI", 0, true);
        // Choosing the first engine name stores that engine's code, which the module query in the
        // next step uses.
        assertEquals("BKC", viewModel.selectedEngine);

        coroutines.Coroutines.launch(scope, null, new UploadCoroutine(viewModel, null), 3);
        List<String> names = new ArrayList<>();
        for (Object module : ((ItemsActionAlt) await(viewModel.deviceState)).items) {
            names.add(((DBModule) module).name);
        }
        // The engine's modules and the appended all-modules entry, by name.
        assertEquals(Arrays.asList("ABS brakes", "All modules", "Engine electronics", "Transmission"), names);
    }
}

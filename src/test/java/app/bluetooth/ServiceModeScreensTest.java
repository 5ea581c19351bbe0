/*
 * Checks two service-mode list screens against rows loaded from a SQL sample resource, hosted in a
 * ScreenHost activity. Setup loads the sample SQL into the repository's database and creates both
 * view models through one factory scoped to that activity. Taps are observed through the
 * DtcViewModel state and collected in requests. Each test sets the car and engine in
 * ServiceModeViewModel2 before showing its fragment with show. show adds the fragment, waits for
 * the adapter to fill, and lays out the list so rows can be tapped.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.adapters.CarMakerAdapter;
import app.api.PrefManager;
import app.api.PrefsStore;
import app.ble.connect.CarDataRepository;
import app.ble.connect.EncryptedAddressDecryptor;
import app.carinfo.DtcViewModel;
import app.carinfo.SaveEvent;
import app.carinfo.ServiceDtcAllView;
import app.carinfo.ServiceModeView;
import app.carinfo.ServiceModeViewModel2;
import app.diag.FileLogger;
import belvafen.sdprog.R;
import serviceMode.model.DBCar;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleGroup;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The service-mode list screens on the sample database, hosted as the app's activities host them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceModeScreensTest {
    private app.chart.ScreenHost activity;
    private ServiceModeViewModel2 viewModel;
    /**
     * Every non-null value the DtcViewModel state publishes, in the order published; the tests
     * compare it with the requests their taps should produce.
     */
    private final List<Object> requests = new ArrayList<>();

    @Before
    public void openSampleDatabase() throws Exception {
        activity = Robolectric.buildActivity(app.chart.ScreenHost.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // One preferences object is shared by the address decryptor and both view models, so all
        // of them read and write the same store.
        PrefManager prefs = new PrefManager(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE));
        CarDataRepository repository = new CarDataRepository(activity, new EncryptedAddressDecryptor(prefs));
        String sql;
        try (InputStream in = getClass().getResourceAsStream("/servicemode_sample.sql")) {
            // With (?m), ^ and $ match at each line, so every line starting with -- becomes empty
            // while the statements on other lines stay intact.
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
        }
        // The statements run on a separate thread, and get() blocks until they finish; a failing
        // execSQL surfaces as an ExecutionException that fails the setup.
        Executors.newSingleThreadExecutor().submit(() -> {
            SupportSQLiteDatabase db = repository.getDatabase().getOpenHelper().getWritableDatabase();
            // Splitting only on a semicolon followed by optional whitespace and a newline keeps a
            // semicolon inside a line from splitting a statement; the blank pieces left by removed
            // comments are skipped.
            for (String statement : sql.split(";\\s*\\n")) {
                if (!statement.isBlank()) {
                    db.execSQL(statement);
                }
            }
            return null;
        }).get();
        // The factory picks by class: DtcViewModel gets its own constructor and any other type
        // gets a ServiceModeViewModel2. Because the provider is scoped to the activity, a later
        // get of the same class from that activity returns the same instance.
        ViewModelProvider provider = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> type) {
                return type.cast(type == DtcViewModel.class ? new DtcViewModel(new PrefsStore(), prefs)
                        : new ServiceModeViewModel2(activity, repository, new FileLogger(activity), prefs));
            }
        });
        viewModel = provider.get(ServiceModeViewModel2.class);
        // observeForever needs no lifecycle owner, so the observer stays attached for the whole
        // test; null values are dropped so only real requests are counted.
        provider.get(DtcViewModel.class).state.observeForever(request -> {
            if (request != null) {
                requests.add(request);
            }
        });
    }

    /** Shows the screen, waits for its list to fill and lays the list out so that its rows can be tapped. */
    private RecyclerView show(androidx.fragment.app.Fragment screen, Supplier<CarMakerAdapter> adapter) throws InterruptedException {
        // commitNow runs the transaction synchronously, so the fragment's view exists when the
        // loop below starts polling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Polls up to 3000 times with a 10 ms sleep (about 30 s at most) while the adapter is
        // empty, idling the main looper each round so results posted there reach the adapter. On
        // timeout the loop ends quietly and the later assertions report the failure.
        for (int i = 0; i < 3000 && adapter.get().getItemCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RecyclerView list = (RecyclerView) screen.requireView().findViewById(2131296732);
        // Measuring and laying the list out in a 1000 by 2000 box makes it bind its rows, so
        // findViewHolderForAdapterPosition returns holders instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void moduleListShowsTheEnginesModulesAndATapOpensTheModule() throws Exception {
        // Volkswagen Golf V with the 1.9 TDI (engine code BKC) chosen on the screens before.
        viewModel.carInfo = new DBCar(1, 1, "Golf V", "2003", "2008", "1.9 TDI(BKC_01);2.0 TDI(BKD_02)", "vag", null);
        // BKC is the code in parentheses of the first engine in the car's engine string.
        viewModel.selectedEngine = "BKC";
        ModuleListFragment screen = new ModuleListFragment();
        RecyclerView list = show(screen, () -> screen.adapter);
        List<String> rows = new ArrayList<>();
        for (Object module : screen.adapter.items) {
            rows.add(((DBModule) module).name);
        }
        // The rows come out in alphabetical order, with the all-modules entry sorted among the
        // engine's modules.
        assertEquals(Arrays.asList("ABS brakes", "All modules", "Engine electronics", "Transmission"), rows);

        // The engine's module (the engine is known) opens its screen; the all-modules entry the scan of all modules.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // From the asserted order, position 2 is Engine electronics and position 1 is All modules,
        // so the requests are expected in that tap order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList(new ServiceModeView("Engine electronics"), new ServiceDtcAllView("Golf V")), requests);
    }

    @Test
    public void moduleGroupsShowTheMakersGroupsAndATapChoosesTheGroup() throws Exception {
        viewModel.carInfo = new DBCar(2, 2, "Astra H", "2004", null, "1.7 CDTI(Z17DTH_01)", "opel", "opel");
        ServiceGroupFragment screen = new ServiceGroupFragment();
        RecyclerView list = show(screen, () -> screen.adapter);
        List<String> rows = new ArrayList<>();
        for (Object group : screen.adapter.items) {
            rows.add(((DBModuleGroup) group).moduleGroupName);
        }
        // Sorted by name.
        assertEquals(Arrays.asList("Body", "Engine and transmission"), rows);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is Engine and transmission; the tap stores that group as the view model's
        // carModel and publishes one SaveEvent.
        assertEquals("opel_engine", viewModel.carModel.key);
        assertEquals(Arrays.asList(SaveEvent.INSTANCE), requests);
    }
}

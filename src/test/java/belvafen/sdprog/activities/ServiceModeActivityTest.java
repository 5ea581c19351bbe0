/*
 * Drives the service-mode flow end to end under Robolectric, against one BackendServer that is
 * built from the sample SQL file and shared by the whole class. Its URL is published as the
 * apiBaseUrl system property. Each test calls start to seed SharedPreferences with a session,
 * licence flags and the database host, binds a live SDPROGService and creates MainActivity.
 * openServiceMode then waits for database version 1, clicks the service button and builds
 * ServiceModeActivity from the intent that click fires. The other helpers pump the main looper
 * while polling, tap list rows, fill search-box pickers and press dialog buttons, so tests can
 * check titles, view-model fields, stored preferences and which fragment fills R.id.frame_layout.
 */
package belvafen.sdprog.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.LoginFragment;
import app.bluetooth.CarMakerListFragment;
import app.bluetooth.CarModelFragment;
import app.bluetooth.ModuleListFragment;
import app.bluetooth.ServiceGroupFragment;
import app.bluetooth.ServiceSelectFragment;
import app.carinfo.ServiceModeViewModel2;
import app.chart.ConnectionFragment;
import app.chart.ModeSelectionFragment;
import app.ui3.DevicesDialogFragment;
import belvafen.sdprog.R;
import belvafen.sdprog.manager.SDPROGService;
import belvafen.sdprog.views.SpinnerSearchEditText;
import serviceMode.model.DBModule;

import server.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    /**
     * Sample database source for every BackendServer in the class; the relative path resolves
     * against the directory the test run starts in.
     */
    private static final File SQL = new File("src/test/resources/servicemode_sample.sql");
    /**
     * Created once in startBackend and closed in stopBackend, so all tests share it; tests that
     * need another host build and close their own.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The tests expect dbVersion to read 1 after installing from this host and 2 after
        // installing from the one built with 2.
        server = new BackendServer(SQL, 1);
        // Set before any test creates an activity; stopBackend clears it again so later test
        // classes do not inherit it.
        System.setProperty("apiBaseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Closing the server and clearing the property undo both steps of startBackend.
        server.close();
        System.clearProperty("apiBaseUrl");
    }

    /** Runs what the main thread has and waits, until done holds; fails after a generous deadline. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock: each round idles the main looper and then sleeps 10 ms, so
        // work finishing off the main thread has time to post its results.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // Checked before each poll, so a condition that never holds fails with "timed out"
            // instead of hanging the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Polls until the supplier gives a non-null value and returns that same value; the one-element
     * array carries it out of the lambda, which can only capture effectively final locals. For
     * example, getNextStartedActivity gives null until a click has started something, then the
     * intent.
     */
    private static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> (found[0] = value.get()) != null);
        return (T) found[0];
    }

    /** MainActivity behind the licence gate (a session, the licence seen), its database host at dbHost. */
    private static MainActivity start(String dbHost) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so these values are stored before MainActivity is created
        // below.
        app.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", dbHost).putInt("connection", 3).commit();
        // A stored token and refresh value make the session look logged in; the drawer test later
        // checks that logout blanks the token.
        app.getSharedPreferences("session", 0).edit().putString("token", "token").putString("refresh", "refresh").commit();
        // Both flags are stored as already true before the activity exists.
        app.getSharedPreferences("AppPref", 0).edit().putBoolean("shownLicense", true)
                .putBoolean("ConnectionTypeDialogFragment", true).commit();
        // Robolectric does not start real services on bindService; registering the binder of a
        // service created here connects any bind to SDPROGService to this instance.
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        // setup() runs create, start, post-create, resume and visible; the idle afterwards runs
        // whatever those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Stays 0 until a database has been installed, which the missing-archive test relies on after
     * its failed fetch.
     */
    private static int dbVersion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("db", 0).getInt("dbVersion", 0);
    }

    /**
     * Both activities host their screens in R.id.frame_layout, so one helper serves both; null
     * while the frame is empty.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The mode screen's own check installs the database; the service button then opens service mode. */
    private static ServiceModeActivity openServiceMode(MainActivity main) throws InterruptedException {
        // Waits for version 1 to be stored before the click, since the mode screen checks the
        // database on its own.
        await(() -> dbVersion() == 1);
        main.findViewById(R.id.btn_mode_service).performClick();
        // Robolectric records started activities rather than launching them, so the intent is
        // taken from the shadow and the activity is built from it by hand.
        Intent next = awaitValue(() -> shadowOf(main).getNextStartedActivity());
        ServiceModeActivity service = Robolectric.buildActivity(ServiceModeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static String title(ServiceModeActivity service) {
        CharSequence title = ((Toolbar) service.findViewById(R.id.toolbar)).getTitle();
        // Null when the toolbar has no title, so tests comparing with a string then fail.
        return title != null ? title.toString() : null;
    }

    /** Taps the row of that name in the screen's list (makers, module groups). */
    private static void tapRow(ServiceModeActivity service, String name) throws InterruptedException {
        RecyclerView list = shown(service).requireView().findViewById(2131296732);
        // The lists fill after the screen appears, so rows are awaited before anything is bound.
        await(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out in a fixed 1000 by 2000 box makes the RecyclerView bind its
        // view holders; without a layout pass findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            // Matches the exact text of each row's android.R.id.text1; every matching row is
            // clicked, and a name with no match clicks nothing.
            if (name.equals(((TextView) item.findViewById(android.R.id.text1)).getText().toString())) {
                item.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * button is one of AlertDialog's BUTTON_ constants; it acts on the most recent dialog, so it
     * must follow the tap that opened one.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker's search box, types text and picks the row of that label among those left. */
    private static void pick(View picker, String text, String label) {
        // Clicking the picker opens its search dialog, which is then the latest dialog read below.
        picker.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.editSearch)).setText(text);
        ListView rows = box.findViewById(R.id.alertSearchListView);
        // Rows are read after the text is set, so only those the search leaves are scanned; each
        // item is compared through String.valueOf, and the row's position is also passed as its
        // id.
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            if (label.equals(String.valueOf(rows.getAdapter().getItem(row)))) {
                rows.performItemClick(null, row, row);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the shown fragment cast to the type; if another screen stays, await fails with
     * "timed out".
     */
    private static <T extends Fragment> T awaitScreen(ServiceModeActivity service, Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(shown(service)));
        return type.cast(shown(service));
    }

    /**
     * Presses back through the dispatcher at most five times, stopping once the wanted screen
     * shows; if it never does, the cast throws ClassCastException for another fragment, or gives
     * null for an empty frame.
     */
    private static <T extends Fragment> T backTo(ServiceModeActivity service, Class<T> type) {
        for (int i = 0; i < 5 && !type.isInstance(shown(service)); i++) {
            service.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return type.cast(shown(service));
    }

    private static void awaitModules(ServiceModeActivity service, String... names) throws InterruptedException {
        await(() -> {
            // Keeps polling while another screen is shown, since the module list may not be up
            // yet.
            if (!(shown(service) instanceof ModuleListFragment)) return false;
            List<String> shown = new ArrayList<>();
            for (Object module : ((ModuleListFragment) shown(service)).adapter.items) {
                shown.add(((DBModule) module).name);
            }
            // A list comparison, so names must match in both content and order.
            return shown.equals(Arrays.asList(names));
        });
    }

    @Test
    public void aNewerDatabaseOnTheHostIsFetchedBeforeTheModeStarts() throws Exception {
        MainActivity main = start(server.baseUrl());
        // The first host installs version 1 before dbBaseUrl is pointed at a newer one.
        await(() -> dbVersion() == 1);
        // try-with-resources closes this second host when the test ends, while the shared one
        // stays up.
        try (BackendServer newer = new BackendServer(SQL, 2)) {
            main.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", newer.baseUrl()).commit();
            main.findViewById(R.id.btn_mode_service).performClick();
            Intent next = awaitValue(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(ServiceModeActivity.class.getName(), next.getComponent().getClassName());
            // The host records each request path; the archive path under DB_DIR shows that the
            // newer archive was fetched.
            assertTrue(newer.requests.contains(BackendServer.DB_DIR + BackendServer.ARCHIVE));
            assertEquals(2, dbVersion());
        }
    }

    @Test
    public void withoutAnAnswerFromTheHostOnlyAPresentDatabaseStartsTheMode() throws Exception {
        BackendServer gone = new BackendServer(SQL, 1);
        // Closing right after creation leaves a URL that no longer answers.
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
        // Points back at the silent host, so the OBD button can only reach ConnectionFragment with
        // the database installed a moment ago.
        main.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", gone.baseUrl()).commit();
        main.findViewById(R.id.btn_mode_obd).performClick();
        await(() -> shown(main) instanceof ConnectionFragment);
        assertEquals(ServiceModeActivity.class.getName(), installed.getComponent().getClassName());
    }

    /**
     * getShownDialogs also keeps dialogs that were dismissed, so the count only grows during a
     * test; matching is on the message text of R.string.server_response_unknown.
     */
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
            // listedArchive names the file the host advertises, which it then does not serve; the
            // request for gone.zip is checked below.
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
            // The failed fetch stores no version, so dbVersion still gives its default of 0.
            assertEquals(0, dbVersion());
        }
    }

    @Test
    public void everyServiceModeScreenHasItsTitle() throws Exception {
        ServiceModeActivity service = openServiceMode(start(server.baseUrl()));
        assertEquals(service.getString(R.string.findYourCar), title(service));

        tapRow(service, "Volkswagen");
        // A maker tap opens a notice dialog, and the positive button moves past it.
        press(AlertDialog.BUTTON_POSITIVE);
        CarModelFragment car = awaitScreen(service, CarModelFragment.class);
        assertEquals("Volkswagen", title(service));
        chooseGolf(car);
        // The next button is clicked only after all three pickers hold a choice.
        car.requireView().findViewById(R.id.btn_service_next).performClick();
        awaitScreen(service, ModuleListFragment.class);
        assertEquals("Golf V", title(service));

        // back to the makers: Saab chooses car and year, then a module group
        backTo(service, CarMakerListFragment.class);
        assertEquals(service.getString(R.string.findYourCar), title(service));
        tapRow(service, "Saab");
        press(AlertDialog.BUTTON_POSITIVE);
        ServiceSelectFragment select = awaitScreen(service, ServiceSelectFragment.class);
        assertEquals(service.getString(R.string.searchTitle), title(service));
        chooseSaab(select, "9-3 (2003 - 2011)");
        awaitScreen(service, ServiceGroupFragment.class);
        assertEquals("9-3", title(service));
    }

    /**
     * Each picker is awaited until it has more than one item before its pick, in the order car,
     * year, engine; the ids spinner_service_engine and spinner_service_model are used as they
     * stand.
     */
    private static void chooseGolf(CarModelFragment car) throws InterruptedException {
        SpinnerSearchEditText cars = car.requireView().findViewById(R.id.spinner_service_engine);
        await(() -> cars.items.size() > 1);
        pick(cars, "Golf", "Golf V (2003 - 2008)");
        SpinnerSearchEditText years = car.requireView().findViewById(R.id.spinner_service_year);
        await(() -> years.items.size() > 1);
        pick(years, "2005", "2005");
        SpinnerSearchEditText engines = car.requireView().findViewById(R.id.spinner_service_model);
        await(() -> engines.items.size() > 1);
        pick(engines, "1.9", "1.9 TDI");
    }

    private static void chooseSaab(ServiceSelectFragment select, String car) throws InterruptedException {
        SpinnerSearchEditText cars = select.requireView().findViewById(R.id.spinner_service_model);
        await(() -> cars.items.size() > 1);
        // The search text is the first three characters of the car label, so car must be at least
        // three characters long.
        pick(cars, car.substring(0, 3), car);
        SpinnerSearchEditText years = select.requireView().findViewById(R.id.spinner_service_year);
        await(() -> years.items.size() > 1);
        pick(years, "2008", "2008");
        // Unlike chooseGolf, this helper clicks next itself, so callers then wait for the
        // following screen.
        select.requireView().findViewById(R.id.btn_service_next).performClick();
    }

    @Test
    public void aSearchBoxPickChoosesThePickedItem() throws Exception {
        ServiceModeActivity service = openServiceMode(start(server.baseUrl()));
        tapRow(service, "Volkswagen");
        press(AlertDialog.BUTTON_POSITIVE);
        CarModelFragment car = awaitScreen(service, CarModelFragment.class);
        chooseGolf(car);
        // Reads the view model the activity holds through its delegate field, so assertions see
        // the instance the screen writes to.
        ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) service.viewModelDevice$delegate.getValue();
        View next = car.requireView().findViewById(R.id.btn_service_next);
        SpinnerSearchEditText engines = car.requireView().findViewById(R.id.spinner_service_model);

        // "TDI" leaves both engines; the second one is picked
        pick(engines, "TDI", "2.0 TDI");
        // selectedEngine is checked against a short value, not the picked label, and the next
        // button must be enabled.
        assertEquals("BKD", viewModel.selectedEngine);
        assertTrue(next.isEnabled());
        // "2.0" leaves one engine, at the top of the box
        pick(engines, "1.9", "1.9 TDI");
        pick(engines, "2.0", "2.0 TDI");
        assertEquals("BKD", viewModel.selectedEngine);
        assertTrue(next.isEnabled());
    }

    @Test
    public void aNewCarDropsTheModuleGroupChosenForTheLast() throws Exception {
        ServiceModeActivity service = openServiceMode(start(server.baseUrl()));
        tapRow(service, "Saab");
        press(AlertDialog.BUTTON_POSITIVE);
        // 9-3 chooses a module group
        chooseSaab(awaitScreen(service, ServiceSelectFragment.class), "9-3 (2003 - 2011)");
        awaitScreen(service, ServiceGroupFragment.class);
        // Choosing a module group opens the module list, whose first entry is "All modules"
        // followed by the group's own modules.
        tapRow(service, "Engine and transmission");
        awaitModules(service, "All modules", "Engine", "Transmission");

        // 9-5 has its own modules
        chooseSaab(backTo(service, ServiceSelectFragment.class), "9-5 (2006 - 2010)");
        awaitModules(service, "All modules", "Engine");
    }

    @Test
    public void aMakerTapWithoutAnAdapterLetsTheUserChooseOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting BLUETOOTH_CONNECT lets bonded devices be read on Android levels that require
        // that permission.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter bluetooth = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice adapter = bluetooth.getRemoteDevice("00:1D:A5:68:98:8B");
        shadowOf(adapter).setName("OBDII");
        // With one bonded device, the picker's first row is this adapter.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(adapter));
        MainActivity main = start(server.baseUrl());
        // Stored after start, so MainActivity was created with 3 and only the later service-mode
        // taps read 0.
        main.getSharedPreferences("settings", 0).edit().putInt("connection", 0).commit();
        ServiceModeActivity service = openServiceMode(main);

        // classic Bluetooth and no adapter stored: the tap asks for one
        tapRow(service, "Volkswagen");
        press(AlertDialog.BUTTON_POSITIVE);
        DevicesDialogFragment picker = awaitValue(() ->
                (DevicesDialogFragment) service.getSupportFragmentManager().findFragmentByTag("DevicesDialogFragment"));
        // Row 0 is the only bonded device; picking it stores its address under btAddress, which is
        // checked next.
        picker.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:1D:A5:68:98:8B", main.getSharedPreferences("settings", 0).getString("btAddress", null));

        // with the adapter chosen, the maker's notice leads on to the car choice
        tapRow(service, "Volkswagen");
        press(AlertDialog.BUTTON_POSITIVE);
        awaitScreen(service, CarModelFragment.class);
    }

    @Test
    public void theDrawerLogsOutToLogin() throws Exception {
        ServiceModeActivity service = openServiceMode(start(server.baseUrl()));
        ListView rows = service.findViewById(R.id.list_drawer);

        // Drawer row 3 logs out: the token is cleared and another activity is started.
        rows.performItemClick(null, 3, 3);
        Intent next = awaitValue(() -> shadowOf(service).getNextStartedActivity());
        assertEquals("", service.getSharedPreferences("session", 0).getString("token", ""));
        // A MainActivity built from that intent must end on LoginFragment now that the session is
        // gone.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> shown(main) instanceof LoginFragment);
    }
}

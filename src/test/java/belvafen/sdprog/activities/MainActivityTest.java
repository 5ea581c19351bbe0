package belvafen.sdprog.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import android.widget.ImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.account.LoginFragment;
import app.api.ConnectionState;
import app.api.ConnectionType;
import app.api.ServiceCommandBinder;
import app.carinfo.DeviceViewModel;
import app.carinfo.ServiceModeViewModel;
import app.bluetooth.CarMakerListFragment;
import app.chart.BatteryFragment;
import app.chart.ConnectionFragment;
import app.chart.GSensorFragment;
import app.chart.GaugesFragment;
import app.chart.HelpFragment;
import app.chart.InfoFragment;
import app.chart.ModeSelectionFragment;
import app.chart.MonitorsFragment;
import app.chart.ParametersFragment;
import app.chart.RaceFragment;
import app.chart.SettingsFragment;
import app.chart.SpeedTestFragment;
import app.chart.TabbedDetailsFragment;
import app.chart.TabbedListFragment;
import app.dialog.BaseFragment;
import app.dialog.MessageDialogFragment;
import app.ui3.AlertDialogFragment;
import app.ui3.DevicesDialogFragment;

import belvafen.sdprog.R;
import belvafen.sdprog.views.SpinnerSearchEditText;
import helpers.ActivityUiUtils;
import belvafen.sdprog.manager.SDPROGService;
import belvafen.sdprog.views.Gauge;

import emulator.AdapterServer;
import emulator.SimulatedCar;

import server.BackendForTests;
import server.BackendServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystem;

/** The launcher screen: drawer, back handling and the screens opened by navigation events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendForTests {

    /**
     * Set by start; the After hook and the lifecycle test use it to reach the activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Non-null only after connected, which is how the After hook knows that there is a connection
     * to end.
     */
    private AdapterServer adapter;

    /** What the app writes after a login and the day's device registration (no login can give a token). */
    static void behindTheGate() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("session", 0).edit().putString("token", "token").putString("refresh", "refresh").commit();
        app.getSharedPreferences("AppPref", 0).edit().putBoolean("demoMode", false).commit();
        // The licence timestamp is the shadow clock's current time, so the registration counts as
        // made today.
        app.getSharedPreferences("license", 0).edit().putLong("timestamp", ShadowSystem.currentTimeMillis()).commit();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms so background threads can progress, then runs what they posted
        // to the main looper; on a timeout it returns without failing, so callers assert the
        // condition afterwards.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private MainActivity start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", backend.baseUrl()).commit();
        // Robolectric starts no service on bindService: the OBD service is created and its binder handed
        // to the activity's bind, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        // The binder that onBind returns is registered under the service's component name, so the
        // activity's bindService receives this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        // setup runs create, start, postCreate, resume and visible in that order.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs what the lifecycle posted to the main looper before the activity is handed
        // to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Behind the gate, connected from the Connection screen to the adapter emulator over Wi-Fi. */
    private MainActivity connected() throws Exception {
        // Port 0 lets the emulator take a free port, which getPort reads back for the settings.
        adapter = new AdapterServer(new SimulatedCar(), 0);
        behindTheGate();
        Application app = RuntimeEnvironment.getApplication();
        // The port is stored as a string and the connection type as the enum's ordinal, the same
        // form ConnectedCar writes.
        app.getSharedPreferences("settings", 0).edit().putString("ip", "127.0.0.1").putString("port", String.valueOf(adapter.getPort()))
                .putInt("connection", ConnectionType.WIFI.ordinal()).commit();
        // A connected Wi-Fi network is reported as active to match the Wi-Fi connection type
        // chosen above.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = start();
        // Row 0 opens the connection screen, whose button starts the connect.
        drawerRow(activity, 0);
        ((ConnectionFragment) shown(activity)).getBinding().btnConnect.performClick();
        until(() -> activity.bluetoothReady);
        // until returns quietly on a timeout, so this assert is what fails a connect that never
        // finished.
        assertTrue(activity.bluetoothReady);
        return activity;
    }

    @After
    public void disconnect() throws Exception {
        // Tests that never called connected leave adapter null and skip both steps; otherwise the
        // activity disconnects before the emulator closes.
        if (adapter != null) {
            controller.get().disconnect();
            adapter.close();
        }
    }

    /**
     * The item click passes a null view, so only the position and id reach the drawer's listener.
     */
    private static void drawerRow(MainActivity activity, int row) {
        ((ListView) activity.findViewById(R.id.list_drawer)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Setting the view use case on the ServiceModeViewModel is how a navigation event reaches the
     * activity; the idle lets the screen change commit before the test looks.
     */
    private static void post(MainActivity activity, D3.NavigationEvent event) {
        ((ServiceModeViewModel) activity.viewModel$delegate.getValue()).setViewUseCase(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationEventOpensItsScreenWithItsTitle() {
        // start without behindTheGate is enough here, because the settings screen opens without a
        // session.
        MainActivity activity = start();
        post(activity, D3.SettingsEvent.INSTANCE);
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertEquals(activity.getString(2131886412), activity.getTitle().toString());
    }

    @Test
    public void theDrawerOpensNothingBeforeLoginAndTheBackendRefusesTheLogin() throws Exception {
        // No session token is written, so the app runs its first-start flow.
        MainActivity activity = start();
        ListView rows = activity.findViewById(R.id.list_drawer);
        // the first start shows the terms, then the shop page, then the login form
        activity.findViewById(R.id.infoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_store).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login form must be shown before the drawer rows are tried.
        assertTrue(shown(activity) instanceof LoginFragment);
        // Without a session, every row must leave the login form in place.
        for (int row = 0; row < rows.getAdapter().getCount(); row++) {
            rows.performItemClick(null, row, row);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("row " + row, shown(activity) instanceof LoginFragment);
        }

        ((TextView) activity.findViewById(R.id.typeMail)).setText("driver@example.com");
        ((TextView) activity.findViewById(R.id.typePassword)).setText("secret");
        activity.findViewById(R.id.loginButton).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        assertTrue(backend.requests.contains("/oauth/v2/token"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof AlertDialogFragment);
        // A refused login must leave no token stored, which is why row 0 still shows the login
        // form below.
        assertEquals("", activity.getSharedPreferences("session", 0).getString("token", ""));
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void everyDrawerRowOpensItsScreenWhileACarIsConnected() {
        // The session is written, but the connection below is faked: the CONNECTED status and
        // bluetoothReady are set directly without an adapter.
        behindTheGate();
        MainActivity activity = start();
        ((DeviceViewModel) activity.viewModel.getValue()).status.f(ConnectionState.CONNECTED);
        activity.bluetoothReady = true;
        Class<?>[] screens = {ConnectionFragment.class, InfoFragment.class, TabbedListFragment.class,
                ParametersFragment.class, GaugesFragment.class, MonitorsFragment.class, SpeedTestFragment.class,
                BatteryFragment.class, RaceFragment.class, GSensorFragment.class, HelpFragment.class,
                app.bluetooth.HelpFragment.class, SettingsFragment.class, ModeSelectionFragment.class};
        ListView rows = activity.findViewById(R.id.list_drawer);
        // The row count must equal the number of screens, so an added or removed row fails here.
        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int row = 0; row < screens.length; row++) {
            rows.performItemClick(null, row, row);
            shadowOf(Looper.getMainLooper()).idle();
            // The exact class is compared, not instanceof, because the two HelpFragment classes
            // differ only by package.
            assertEquals("row " + row, screens[row], shown(activity).getClass());
        }
    }

    /** Settings opened from the drawer, behind the gate. */
    private SettingsFragment settings() {
        behindTheGate();
        MainActivity activity = start();
        ((ListView) activity.findViewById(R.id.list_drawer)).performItemClick(null, 12, 12);
        // Row 12 maps to SettingsFragment in the screens list above; the idle commits it before
        // the cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) shown(activity);
    }

    @Test
    public void chooseABluetoothDeviceListsTheBondedOnes() {
        // the host's part: a paired adapter and the Bluetooth permissions the user granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:1D:A5:68:98:8B");
        shadowOf(device).setName("OBDII");
        // The bonded set holds exactly one device, so it is the list's first item.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));

        SettingsFragment settings = settings();
        settings.binding.buttonBtChoose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by its tag in the settings fragment's child manager, not in the
        // activity's.
        DevicesDialogFragment picker = (DevicesDialogFragment) settings.getChildFragmentManager().findFragmentByTag("DevicesDialogFragment");
        assertTrue(picker.x0.isShowing());
        // The item joins name and address as name (address).
        assertEquals("OBDII (00:1D:A5:68:98:8B)", picker.listView.getAdapter().getItem(0));
    }

    @Test
    public void deregisterReachesTheBackendThenClearsTheSessionAndRestarts() throws Exception {
        // Applied before the settings screen opens, so the JVM already accepts the request that
        // the deregistration sends.
        acceptPatchAsAndroidDoes();
        SettingsFragment settings = settings();
        MainActivity activity = (MainActivity) settings.requireActivity();
        // This button opens the confirmation dialog tagged Dialog in the activity's manager.
        settings.binding.buttonDemo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialogFragment confirm = (AlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        ((AlertDialog) confirm.x0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the request off the main thread; the wait ends once the activity has
        // queued its restart.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Only the path prefix is fixed by the test; the full request log is the failure message.
        assertTrue(backend.requests.toString(), backend.requests.stream().anyMatch(path -> path.startsWith("/api/devices/")));
        assertEquals("", activity.getSharedPreferences("session", 0).getString("token", ""));
        // The restart is a new MainActivity, taken from the shadow's queue of started activities.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The JVM's HttpURLConnection refuses the PATCH method that Android's sends: the host's part lets it
     * pass (in TRACE's place, which nothing sends), the app's request unchanged.
     */
    private static void acceptPatchAsAndroidDoes() throws Exception {
        // methods is a private static array of the verbs that HttpURLConnection accepts.
        Field field = HttpURLConnection.class.getDeclaredField("methods");
        field.setAccessible(true);
        // Arrays.asList is backed by that array, so set below writes straight into it.
        List<String> methods = Arrays.asList((String[]) field.get(null));
        // The contains check makes a second call do nothing; without it, indexOf would return -1
        // and set would throw.
        if (!methods.contains("PATCH")) methods.set(methods.indexOf("TRACE"), "PATCH");
    }

    @Test
    public void theInfoButtonShowsItsText() throws Exception {
        MainActivity activity = connected();
        // Row 5 is the monitors screen, as in the screens list.
        drawerRow(activity, 5);
        ((View) ((MonitorsFragment) shown(activity)).binding.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialogFragment info = (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        // The dialog's message view must show the string with that id.
        assertEquals(activity.getString(2131886435), ((TextView) info.x0.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void savingTheShiftRpmKeepsTheRaceScreenAndStoresIt() throws Exception {
        MainActivity activity = connected();
        // Row 8 is the race screen.
        drawerRow(activity, 8);
        RaceFragment race = (RaceFragment) shown(activity);
        race.binding.button1.performClick();
        // The dialog is taken as the latest one shown, not by tag; its edit field has the id
        // android.R.id.text1.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText("3500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance: saving must neither replace nor recreate the race fragment.
        assertTrue(shown(activity) == race);
        // Stored as an int under power_rpm, so the text 3500 was parsed.
        assertEquals(3500, activity.getSharedPreferences("AppPref", 0).getInt("power_rpm", 0));
    }

    @Test
    public void aConnectWritesEncryptedLinesToTodaysLogThatTheSupportFormZips() throws Exception {
        MainActivity activity = connected();
        // The expected path is a Logs folder in files, the SDPROG_ prefix and today's date as
        // yyyy_MM_dd in the default locale.
        File log = new File(activity.getFilesDir(), "Logs/SDPROG_" + new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date()) + ".log");
        // every line the connect queued reaches the file, not only the first ones
        until(() -> log.length() > 0);
        // Disconnecting adds more lines to the queue, so the wait is for the logger's pending
        // queue to drain before the file is read.
        activity.disconnect();
        until(() -> activity.logger.pending.isEmpty());
        assertTrue(activity.logger.pending.isEmpty());
        List<String> lines = Files.readAllLines(log.toPath());
        assertFalse(lines.isEmpty());
        // Each line must be Base64 characters with optional padding, a colon, exactly 32 lowercase
        // hex characters, then two equals signs.
        for (String line : lines) {
            // the Base64 ciphertext, then the per-line IV the cipher was given
            assertTrue(line, line.matches("[A-Za-z0-9+/]+=*:[0-9a-f]{32}=="));
        }

        // Row 12 is settings; its share button starts LogActivity, which is built from that
        // started intent so that it gets the same extras.
        drawerRow(activity, 12);
        ((SettingsFragment) shown(activity)).binding.buttonLogsShare.performClick();
        LogActivity form = Robolectric.buildActivity(LogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Name, email and confirmation get the same address, so the confirmation matches.
        for (TextView field : new TextView[]{form.binding.nameInput, form.binding.emailInput, form.binding.confirmEmailInput}) {
            field.setText("driver@example.com");
        }
        // each picker's hint is the label its value has in the mail
        assertEquals(form.getString(2131886739), String.valueOf(ActivityUiUtils.getInputLayout(form.binding.phoneInput).getHint()));
        // The hint is read from the TextInputLayout around the field, not from the field itself.
        assertEquals(form.getString(2131886443), String.valueOf(ActivityUiUtils.getInputLayout(form.binding.deviceInput).getHint()));
        // The phone is taken from the array by index, so the expected mail text follows the
        // resources whatever their wording.
        String phone = form.getResources().getStringArray(2130903041)[1];
        choose(form.binding.optionSpinner, phone);
        choose(form.binding.connectionSpinner, "Wi-Fi");
        // The started intent carries the share intent inside EXTRA_INTENT, as a chooser does.
        form.binding.secondButton.performClick();
        Intent share = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
        String mail = share.getStringExtra(Intent.EXTRA_TEXT);
        // Each label is followed on the next line by the chosen value and a newline, so both
        // choices must appear in the body.
        assertTrue(mail, mail.contains(form.getString(2131886739) + "\n" + phone + "\n") && mail.contains(form.getString(2131886443) + "\nWi-Fi\n"));
        // The zip in temp must hold today's log under its own file name with a size above zero.
        try (ZipFile zip = new ZipFile(new File(activity.getFilesDir(), "temp/logs_android.zip"))) {
            assertTrue(zip.getEntry(log.getName()).getSize() > 0);
        }
    }

    private static void choose(SpinnerSearchEditText<?> picker, String item) {
        // The click opens a search dialog; the item's index in the picker's own items is clicked
        // in the dialog's list, which assumes that list is unfiltered and in the same order.
        picker.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.alertSearchListView);
        int at = picker.items.indexOf(item);
        list.performItemClick(null, at, at);
    }

    @Test
    public void theFloatingGaugeShowsALiveValueInTheBackgroundAndGoesOnReturn() throws Exception {
        // the host's part: the user let the app draw over others, and Android creates the manifest's
        // InitializationProvider before the Application (Robolectric creates no provider)
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupContentProvider(InitializationProvider.class, "belvafen.sdprog.androidx-startup");
        MainActivity activity = connected();
        // The service is reached through the binder the activity holds, so the same instance is
        // checked after the activity returns.
        SDPROGService service = ((ServiceCommandBinder) activity.commandListener).getService();
        // Pausing and stopping the only activity puts the app in the background, where the service
        // shows the floating gauge.
        controller.pause().stop();
        // ProcessLifecycleOwner reports the stop 700 ms after the last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The gauge shows a dash until a first value arrives; after that, the value must be digits
        // only.
        until(() -> service.gauge != null && !"-".equals(service.gauge.valueText));
        assertTrue(service.gauge.valueText, service.gauge.valueText.matches("\\d+"));
        // The view is kept so it can still be checked after the service drops its reference.
        Gauge gauge = service.gauge;
        assertTrue(gauge.isAttachedToWindow());

        // Returning to the foreground must clear the field and detach the old view from its
        // window.
        controller.start().resume();
        until(() -> service.gauge == null);
        assertNull(service.gauge);
        assertFalse(gauge.isAttachedToWindow());
    }

    @Test
    public void theHomeButtonFollowsTheBackStack() {
        MainActivity activity = start();
        post(activity, D3.SettingsEvent.INSTANCE);
        // With only the root screen shown, the toolbar shows the drawer indicator.
        assertTrue(activity.drawerToggle.isDrawerIndicatorEnabled());

        // a screen stacked over another turns the hamburger into a back arrow
        BaseFragment.replaceChildFragment((BaseFragment) shown(activity), new TabbedDetailsFragment());
        // The idle commits the stacked fragment, which adds one back-stack entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.drawerToggle.isDrawerIndicatorEnabled());

        // the arrow pops the stacked screen and the hamburger returns
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found as the toolbar's ImageButton child and not by an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertTrue(activity.drawerToggle.isDrawerIndicatorEnabled());
    }

    @Test
    public void modeButtonsFetchTheServiceDatabaseOnceThenOpenTheirModeAndAFailedImportKeepsIt() throws Exception {
        // This backend serves the sample database as version 1 and is closed when the test ends.
        try (BackendServer server = new BackendServer(new File("src/test/resources/servicemode_sample.sql"), 1)) {
            MainActivity activity = start();
            activity.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", server.baseUrl()).commit();
            post(activity, D3.ModeChangeEvent.INSTANCE);
            // the screen's own version check answers first (no mode chosen yet: it fetches the database)
            for (int i = 0; i < 400 && server.requests.isEmpty(); i++) {
                // Up to 400 rounds of 25 ms, about 10 seconds, wait for the screen's first
                // request; the 100 ms after it lets the answer arrive before the looper is idled.
                Thread.sleep(25);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_mode_obd).performClick();
            // the check, download and import run off the main thread; the screen changes on it
            for (int i = 0; i < 400 && !(shown(activity) instanceof ConnectionFragment); i++) {
                // The screen change is posted to the main looper, so each round idles it before
                // checking.
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The archive was downloaded, version 1 stored and the database file written.
            assertTrue(server.requests.contains(BackendServer.DB_DIR + BackendServer.ARCHIVE));
            assertTrue(shown(activity) instanceof ConnectionFragment);
            assertEquals(1, activity.getSharedPreferences("db", 0).getInt("dbVersion", 0));
            assertTrue(activity.getDatabasePath("serviceMode.db").exists());

            // with the database there and none newer, the service button opens service mode
            post(activity, D3.ModeChangeEvent.INSTANCE);
            // The service button starts another activity; the loop collects its intent for up to
            // about 10 seconds.
            activity.findViewById(R.id.btn_mode_service).performClick();
            Intent next = null;
            for (int i = 0; i < 400 && next == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // ServiceModeActivity is built from that intent and must open on the car maker list.
            ServiceModeActivity service = Robolectric.buildActivity(ServiceModeActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(service.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CarMakerListFragment);

            // a newer database whose archive lacks the database file: the import fails and keeps the one there
            try (BackendServer newer = new BackendServer(new File("src/test/resources/servicemode_sample.sql"), 2)) {
                // Version 2 is newer than the stored 1, so the OBD button fetches it, but the
                // archive's entry is named other.db.
                newer.dbEntry = "other.db";
                activity.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", newer.baseUrl()).commit();
                post(activity, D3.ModeChangeEvent.INSTANCE);
                activity.findViewById(R.id.btn_mode_obd).performClick();
                for (int i = 0; i < 400 && !newer.requests.contains(BackendServer.DB_DIR + BackendServer.ARCHIVE); i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // No screen change marks the end of the failed import, so a fixed 500 ms lets it
                // finish.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(newer.requests.contains(BackendServer.DB_DIR + BackendServer.ARCHIVE));
                // The stored version stays 1 and the old file stays in place.
                assertEquals(1, activity.getSharedPreferences("db", 0).getInt("dbVersion", 0));
                assertTrue(activity.getDatabasePath("serviceMode.db").exists());
            }
        }
    }

    @Test
    public void screensThatNeedTheCarStayClosedWithoutAConnection() {
        MainActivity activity = start();
        post(activity, D3.SettingsEvent.INSTANCE);
        Fragment before = shown(activity);
        post(activity, D3.GaugesEvent.INSTANCE);
        // With no connection, activeConnection is null and the gauges event must leave the same
        // fragment instance shown.
        assertNull(activity.activeConnection());
        assertTrue(shown(activity) == before);
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenLeaves() {
        MainActivity activity = start();
        // false opens the drawer without animation, so it is open as soon as the looper idles.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // the drawer's callback takes the back press (it slides the drawer shut; Robolectric draws no
        // frames, so the slide is finished by hand below)
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back press must not finish the activity.
        assertFalse(activity.isFinishing());
        // Closing without animation finishes by hand the slide that the back press started.
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        activity.getOnBackPressedDispatcher().onBackPressed();
        // With the drawer closed and no back stack, the press reaches the activity and finishes
        // it.
        assertTrue(activity.isFinishing());
    }
}

package app.obd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvafen.sdprog.R;
import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.activities.ServiceModeActivity;
import belvafen.sdprog.manager.SDPROGService;
import belvafen.sdprog.views.SpinnerSearchEditText;
import emulator.AdapterServer;
import emulator.Elm327Emulator;
import emulator.SimulatedCar;
import server.BackendForTests;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

/**
 * Service mode as a user walks it, with the host's part done as Android would (running.md): the app
 * behind the licence gate, a paired classic Bluetooth adapter (settings btAddress) whose socket is
 * served by the adapter stand-in on the given car, and the backend stand-in with the sample
 * database. Call {@link #startBackend()} from {@code @BeforeClass} (before the Application starts),
 * {@link #stopBackend()} from {@code @AfterClass}, and close the harness at the end of each test.
 */
public final class ServiceModeHarness implements AutoCloseable {
    /** The module list's entry of id -1, the scan of all modules. */
    public static final String ALL_MODULES = "All modules";
    static final String ADDRESS = "00:1D:A5:00:27:10";
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final Elm327Emulator adapter;
    private final Thread pump;
    private volatile boolean closed;
    private ServiceModeActivity activity;

    public ServiceModeHarness(SimulatedCar car) {
        adapter = new Elm327Emulator(car);
        Application app = RuntimeEnvironment.getApplication();
        // what the app writes after a login and the day's device registration
        app.getSharedPreferences("session", 0).edit().putString("token", "token").putString("refresh", "refresh").commit();
        app.getSharedPreferences("AppPref", 0).edit().putBoolean("demoMode", false).commit();
        app.getSharedPreferences("license", 0).edit().putLong("timestamp", ShadowSystem.currentTimeMillis()).commit();
        app.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", BackendForTests.backend.baseUrl()).putString("btAddress", ADDRESS).commit();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter bluetooth = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = bluetooth.getRemoteDevice(ADDRESS);
        shadowOf(bluetooth).setBondedDevices(Set.of(device));
        pump = new Thread(() -> pump(device), "adapter-pump");
        pump.setDaemon(true);
        pump.start();
    }

    /** Serves each connection's socket; Robolectric hands out one socket until reset, Android a new one each time. */
    private void pump(BluetoothDevice device) {
        while (!closed) {
            try {
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                AdapterServer.serve(adapter, written(socket), shadowOf(socket).getInputStreamFeeder());
            } catch (IOException e) {
                // the app closed the socket
            }
            ShadowBluetoothDevice.reset();
        }
    }

    /** What the app writes: it does not flush, so a piped stream's reader would wake only once a second. */
    private static InputStream written(BluetoothSocket socket) {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        return new InputStream() {
            boolean open;

            @Override
            public int read() throws IOException {
                while (sink.available() == 0) {
                    if (open && !socket.isConnected()) return -1;
                    open |= socket.isConnected();
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                open = true;
                return sink.read();
            }
        };
    }

    @Override
    public void close() throws InterruptedException {
        closed = true;
        pump.interrupt();
        pump.join(10_000);
    }

    /**
     * MainActivity, the drawer's mode screen, "Service" (which fetches the database), then in service
     * mode: classic Bluetooth, the maker and its notice, car, year and engine (null where the maker's
     * car screen has no engine picker), then the rows tapped in turn on the screens and the dialogs
     * they open: [module group,] module [, engine] (ALL_MODULES for the scan of all modules).
     */
    public void openModule(String maker, String car, String year, String engine, String... rows) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.list_drawer);
        int last = drawer.getAdapter().getCount() - 1;
        drawer.performItemClick(null, last, last);
        idle();
        main.findViewById(R.id.btn_mode_service).performClick();
        Intent[] next = new Intent[1];
        await("service mode", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(ServiceModeActivity.class, next[0]).setup().get();
        idle();
        // the adapter's kind is asked for once
        Dialog kind = ShadowDialog.getLatestDialog();
        if (kind != null && kind.isShowing()) chooseListItem("Bluetooth");
        tapRow(maker::equals);
        press(android.R.id.button1);
        pick(car);
        pick(year);
        if (engine != null) pick(engine);
        screen().findViewById(2131296382).performClick();
        for (String row : rows) {
            Dialog picker = ShadowDialog.getLatestDialog();
            if (picker != null && picker.isShowing()) {
                // a choice the screen asks for, such as an engine module's engine
                chooseListItem(row);
            } else {
                // the all-modules row shows the database's name for it, or none
                tapRow(ALL_MODULES.equals(row) ? text -> text.equals(row) || text.isEmpty() : row::equals);
            }
        }
    }

    /** "Fault codes": the list opens and reads the module at once; the rows it shows when the read ends. */
    public List<String> faultCodes() {
        screen().findViewById(2131296373).performClick();
        return readEnd();
    }

    /** "Clear" on the fault code list: the module's codes are cleared and read again; the rows shown then. */
    public List<String> clear() {
        screen().findViewById(2131296385).performClick();
        return readEnd();
    }

    /** Back, as the user presses it: the screen shown then. */
    public View back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        return screen();
    }

    private List<String> readEnd() {
        View screen = screen();
        View read = screen.findViewById(2131296368);
        TextView status = screen.findViewById(2131296884);
        String disconnected = activity.getString(2131886255);
        await("the read's end", () -> read.isEnabled() && status.getText().toString().equals(disconnected));
        return rows(screen.findViewById(2131296732));
    }

    /** "DPF", shown once the engine's DPF driver is found: its screen opens and polls the values at once. */
    public void openDpf() {
        View[] button = new View[1];
        await("the DPF button", () -> (button[0] = screen().findViewById(2131296384)).getVisibility() == View.VISIBLE);
        button[0].performClick();
        idle();
    }

    /** The DPF screen's button while it polls: the polling stops. */
    public void stopDpf() {
        View button = screen().findViewById(2131296385);
        TextView status = screen().findViewById(2131296884);
        assertTrue("the stop button is enabled", button.isEnabled());
        button.performClick();
        await("the polling's end", () -> status.getText().toString().equals(activity.getString(2131886255)));
    }

    /** The rows of the screen's list once they are as wanted. */
    public List<String> rowsShown(Predicate<List<String>> wanted) {
        AtomicReference<List<String>> shown = new AtomicReference<>();
        await("the rows", () -> wanted.test(shown.updateAndGet(old -> rows((RecyclerView) screen().findViewById(2131296732)))));
        return shown.get();
    }

    /** The scan of all modules, which starts as its screen opens: each module's row once it ends; progress gets each status text shown. */
    public List<String> scan(List<String> progress) {
        View screen = screen();
        TextView status = screen.findViewById(2131296884);
        status.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { progress.add(s.toString()); }
        });
        View start = screen.findViewById(2131296385);
        View stop = screen.findViewById(2131296395);
        await("the scan's end", () -> start.isEnabled() && !stop.isEnabled());
        return rows(screen.findViewById(2131296732));
    }

    /** The message of the dialog on top. */
    public static String dialogText() {
        idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    public String text(int id) {
        return activity.getString(id);
    }

    private View screen() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView();
    }

    private void tapRow(Predicate<String> row) {
        RecyclerView list = screen().findViewById(2131296732);
        await("the row", () -> rows(list).stream().anyMatch(row));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row.test(texts(list.getChildAt(i)))) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
    }

    /** The texts of each row of the list, laid out as on a screen. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) out.append(out.length() > 0 ? "\n" : "").append(text);
        }
        return out.toString();
    }

    private static void press(int button) {
        idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** Opens the screen's picker that offers text (an item that starts with it) and picks it. */
    private void pick(String text) {
        View[] picker = new View[1];
        await("a picker offering " + text, () -> (picker[0] = find(screen(), view -> view instanceof SpinnerSearchEditText
                && ((SpinnerSearchEditText<?>) view).items.stream().anyMatch(item -> String.valueOf(item).startsWith(text)))) != null);
        picker[0].performClick();
        chooseListItem(text);
    }

    /** Taps the item text (else the first that starts with it) in the list of the dialog on top. */
    private static void chooseListItem(String text) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) find(dialog.getWindow().getDecorView(), view -> view instanceof ListView);
        int found = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String item = String.valueOf(list.getAdapter().getItem(i));
            if (item.equals(text) || item.startsWith(text) && found < 0) found = i;
        }
        assertTrue("no item " + text, found >= 0);
        list.performItemClick(list.getAdapter().getView(found, null, list), found, list.getAdapter().getItemId(found));
        idle();
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds (the app's connection works on its own threads). */
    private static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

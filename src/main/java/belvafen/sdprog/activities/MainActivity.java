/*
 * Launcher activity that builds the toolbar and drawer, feeds the two view models' events to
 * ActionHandler observers (kind 0 for ServiceModeViewModel's view state, kind 1 for
 * DeviceViewModel's selectedModel) and binds the OBD service. Once bound, the binder is kept in
 * commandListener and the inner Listener is registered with it under this activity. Every service
 * report is moved to the main thread, either by runOnUiThread into DeviceViewModel's LiveData or
 * by launching an app.ui2 update job. The connect, disconnect and start methods go through
 * commandListener and do nothing while it is null. onDestroy undoes the listener, binding and
 * receiver from onCreate in that order.
 */
package belvafen.sdprog.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import D3.BatteryEvent;
import D3.BluetoothHelpEvent;
import D3.ConnectionEvent;
import D3.GSensorEvent;
import D3.GaugesEvent;
import D3.HelpEvent;
import D3.InfoEvent;
import D3.ModeChangeEvent;
import D3.MonitorsEvent;
import D3.NavigationEvent;
import D3.ParametersActionEvent;
import D3.RaceEvent;
import D3.SettingsEvent;
import D3.SpeedTestEvent;
import D3.TabbedListEvent;

import adapters.MenuAdapter;

import app.api.ConnectionState;
import app.api.DtcState;
import app.api.ServiceCommandBinder;
import app.carinfo.DeviceViewModel;
import app.carinfo.ServiceModeViewModel;
import app.di.ActivityComponentImpl;
import app.diag.FileLogger;
import app.dialog.BaseActivity;
import app.model.CarInfo;
import app.model.DtcCode;
import app.model.DtcInfo;
import app.model.Monitor;
import app.model.OBDParameter;
import app.support.AppCallbackAdapter;
import app.ui.ViewClickHandler;
import app.ui2.ActionHandler;
import app.ui2.BackFragmentPressedCallback;
import app.ui2.BluetoothPermissionUtils;
import app.ui2.DrawerBackCallback;
import app.ui2.DrawerStateListener;
import app.ui2.ItemsUpdateJob;
import app.ui2.LoadActivePidsJob;
import app.ui2.PidUpdateJob;
import app.ui2.ReadStatusUpdateJob;
import app.ui3.AlertDialogFragment;

import belvafen.sdprog.R;

import callbacks.ServiceListener;

import coroutines.Coroutines;

import helpers.ActivityUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

/**
 * The launcher screen: a toolbar, a drawer with the OBD screens and the container the view models
 * fill. The first screen is whatever ServiceModeViewModel posts; device requests posted on
 * DeviceViewModel.selectedModel go to the bound OBD service.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * onRequestPermissionsResult only acts on results that come back under this request code and
     * ignores every other code.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * The action the USB receiver is registered for; onReceive checks it again before reacting.
     */
    public static final String USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public static boolean demoMode;

    /** The drawer rows, in the order of R.array.drawer_main. */
    public static final NavigationEvent[] DRAWER_EVENTS = {
            ConnectionEvent.INSTANCE, InfoEvent.INSTANCE, TabbedListEvent.INSTANCE, ParametersActionEvent.INSTANCE,
            GaugesEvent.INSTANCE, MonitorsEvent.INSTANCE, SpeedTestEvent.INSTANCE, BatteryEvent.INSTANCE,
            RaceEvent.INSTANCE, GSensorEvent.INSTANCE, HelpEvent.INSTANCE, BluetoothHelpEvent.INSTANCE,
            SettingsEvent.INSTANCE, ModeChangeEvent.INSTANCE};

    /** The DeviceViewModel. */
    public final kotlin.Lazy viewModel = viewModel$delegate$2;
    /**
     * Written only on the main thread by onConnectionState, and true only while the last reported
     * state is CONNECTED.
     */
    public boolean bluetoothReady;
    /** The bound service's ServiceCommandBinder, null while unbound. */
    public Object commandListener;
    public FileLogger logger;
    public UsbManager usbManager;
    public DrawerLayout drawerLayout;
    public g.a_2 drawerToggle;

    /**
     * One listener for the activity's whole life. It is put into the service's listener map under
     * this activity and removed under the same key in onDestroy.
     */
    private final ServiceListener serviceListener = new Listener();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast expects the bound service's binder to be a ServiceCommandBinder and throws
            // ClassCastException for any other binder.
            ServiceCommandBinder commands = (ServiceCommandBinder) binder;
            commandListener = commands;
            // Keyed by the activity, which is the key onDestroy removes.
            commands.getListeners().put(MainActivity.this, serviceListener);
            // The service sent its parameter definitions from onCreate, before this listener was there.
            serviceListener.onAllParams(new ArrayList<>(commands.getService().getAllParams().values()));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped. The binding stays, so onServiceConnected runs again
            // if the service comes back, and until then every command method is a no-op.
            commandListener = null;
        }
    };

    /** The answer to the USB permission request that ActionHandler sends. */
    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_PERMISSION_GRANTED defaults to false, so that broadcast counts as a
            // refusal and nothing starts.
            if (USB_PERMISSION.equals(intent.getAction()) && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                startConnection();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logger comes from the activity component's singleton part, the same FileLogger the
        // application-wide provider hands out.
        logger = (FileLogger) ((ActivityComponentImpl) c()).singletonComponent.fileLoggerProvider.get();
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        initViews();

        ((ServiceModeViewModel) viewModel$delegate.getValue()).viewState.e(this, observer(new ActionHandler(this, 0)));
        ((DeviceViewModel) viewModel.getValue()).selectedModel.e(this, observer(new ActionHandler(this, 1)));

        IntentFilter filter = new IntentFilter(USB_PERMISSION);
        // The flag overload only exists from API 33; older versions register with the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbPermissionReceiver, filter);
        }
        // BIND_AUTO_CREATE starts the service if needed. onServiceConnected arrives later, so
        // commandListener is still null right after onCreate.
        bindService(new Intent(this, belvafen.sdprog.manager.SDPROGService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Adapts an ActionHandler to an Observer; each value the LiveData posts is passed to its
     * invoke.
     */
    private static Observer<Object> observer(ActionHandler handler) {
        return handler::invoke;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        E(toolbar);

        ListView drawerList = findViewById(R.id.list_drawer);
        // Rows come from R.array.drawer_main, and onItemClick maps a row position straight to the
        // same index in DRAWER_EVENTS.
        drawerList.setAdapter(new MenuAdapter(0, getResources().getStringArray(R.array.drawer_main)));
        drawerList.setOnItemClickListener(this);

        BackFragmentPressedCallback rootBack = new BackFragmentPressedCallback(this, 0);
        BackFragmentPressedCallback drawerBack = new BackFragmentPressedCallback(this, 1);
        // The root callback starts enabled only when F() is 0, the same count clearFragments pops
        // down from.
        rootBack.e(w().F() == 0);

        drawerToggle = new g.a_2(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(new DrawerStateListener(drawerBack, 0));
        drawerToggle.e(true);
        drawerToggle.i = new ViewClickHandler(6, this);
        drawerToggle.h();

        w().m.add(new DrawerBackCallback(this, drawerToggle));
        w().m.add(new DrawerBackCallback(rootBack, 0, this));
        o().a(this, rootBack);
        o().a(this, drawerBack);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer closes on every tap, even when the checks below open nothing.
        drawerLayout.closeDrawers();
        // While the account screens show (no session token, demo mode off) the drawer opens nothing.
        boolean loggedIn = !getSharedPreferences("session", Context.MODE_PRIVATE).getString("token", "").isEmpty();
        // A missing token reads as "" and counts as logged out. The bounds check drops positions
        // past the 14 events, so position 13 opens ModeChangeEvent and position 14 is ignored.
        if ((loggedIn || deviceViewModel().isDemoMode()) && position >= 0 && position < DRAWER_EVENTS.length) {
            ((ServiceModeViewModel) viewModel$delegate.getValue()).setViewUseCase(DRAWER_EVENTS[position]);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before unbinding, so the service no longer holds a listener that
        // reaches into this destroyed activity.
        ServiceCommandBinder commands = (ServiceCommandBinder) commandListener;
        if (commands != null) {
            commands.getListeners().remove(this);
        }
        // bindService ran unconditionally in onCreate, so unbinding here always matches it.
        unbindService(connection);
        // Pairs with the registration in onCreate.
        unregisterReceiver(usbPermissionReceiver);
        super.onDestroy();
    }

    public ActivityUiUtils getActivityUiUtils() {
        // Null when no support action bar is set, so callers must check the result.
        return getSupportActionBar() == null ? null : new ActivityUiUtils(getSupportActionBar());
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    /** Pops every stacked screen. */
    public void clearFragments() {
        j0.S_2 fm = w();
        // Counts down from the current F() and calls Q() once per step.
        for (int i = fm.F(); i > 0; i--) {
            fm.Q();
        }
    }

    public void disconnect() {
        // Sends command 2 with no arguments; while unbound the call is skipped.
        if (commandListener != null) {
            ((ServiceCommandBinder) commandListener).handleCommand(2);
        }
    }

    /** The service while it talks to a car, else null. */
    public Object activeConnection() {
        // A null or any non-CONNECTED status gives null, even while the service is bound.
        ConnectionState state = (ConnectionState) ((DeviceViewModel) viewModel.getValue()).status.getValue();
        return state == ConnectionState.CONNECTED ? commandListener : null;
    }

    /** Starts talking to the adapter chosen in the service, in demo mode when that is on. */
    public void startConnection() {
        if (commandListener != null) {
            // The demo flag is read at call time and sent as the only element of command 1's
            // argument list.
            boolean demo = ((DeviceViewModel) viewModel.getValue()).isDemoMode();
            ((ServiceCommandBinder) commandListener).handleCommand(1, Collections.singletonList(demo));
        }
    }

    public void connectDevice(String address) {
        if (commandListener != null) {
            // If there is no BluetoothManager or adapter, the service keeps whichever device it
            // already had, and startConnection below still runs.
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
            if (adapter != null) {
                ((ServiceCommandBinder) commandListener).getService().setDevice(adapter.getRemoteDevice(address));
            }
        }
        // Called even while unbound, in which case startConnection is a no-op as well.
        startConnection();
    }

    public void connect(String address) {
        // Same as connectDevice.
        connectDevice(address);
    }

    /**
     * Whether Bluetooth may search for the adapter. Without the permission it asks for it (with an
     * explanation first for location) and answers false; the connection is tried again once granted.
     */
    public boolean isLocationOn() {
        // From API 31 both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; one missing
        // triggers the request for both.
        if (Build.VERSION.SDK_INT >= 31) {
            if (checkSelfPermission("android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            BluetoothPermissionUtils.requestScanPermissions(this, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
            return false;
        }
        // Before API 31 only fine location is checked.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Instead of requesting location directly, this shows an explanatory one-button dialog
        // under the tag "Dialog" and reports false.
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.message = getString(R.string.location_permission_needed);
        dialog.positiveText = getString(android.R.string.ok);
        dialog.callback = new AppCallbackAdapter(3, this);
        dialog.b0(w(), "Dialog");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted without an answer, so it is
        // treated like a refusal.
        if (requestCode != REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // One denied permission out of the set is enough to stop.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        ((DeviceViewModel) viewModel.getValue()).selectedModel.f(D3.ConnectEvent.INSTANCE);
    }

    /** Runs one of the app.ui2 update jobs on the main thread while this screen lives. */
    private void launch(Object job) {
        // The job object is passed as the coroutine body, with the scope taken from this activity.
        Coroutines.launch(androidx.lifecycle.P_2.f(this), null, (Function2) job, 3);
    }

    private DeviceViewModel deviceViewModel() {
        return (DeviceViewModel) viewModel.getValue();
    }

    /** What the OBD service reports (on its worker thread); each report is applied on the main thread. */
    private final class Listener implements ServiceListener {
        /**
         * Returned by getClient.
         */
        private final ServiceListener.Client client = new ServiceListener.Client();
        /**
         * Set while an items update is waiting on the main thread, so later reports only replace
         * latestParams.
         */
        private final AtomicBoolean paramsQueued = new AtomicBoolean();
        private final AtomicReference<ArrayList<OBDParameter>> latestParams = new AtomicReference<>();

        @Override
        public ServiceListener.Client getClient() {
            return client;
        }

        /**
         * Before the first report there is no DtcInfo yet, so an all-zero, all-null one is the
         * base each copy starts from.
         */
        private DtcInfo info() {
            DtcInfo info = (DtcInfo) deviceViewModel().deviceInfo.getValue();
            return info != null ? info : new DtcInfo(0, 0, null, null, null, null);
        }

        @Override
        public void onConnectionState(ConnectionState state) {
            runOnUiThread(() -> {
                // The flag is updated before the status is posted, so observers of status see a
                // matching bluetoothReady.
                bluetoothReady = state == ConnectionState.CONNECTED;
                deviceViewModel().status.f(state);
            });
        }

        @Override
        public void onDtcState(DtcState state) {
            launch(new ReadStatusUpdateJob(MainActivity.this, state, null));
        }

        @Override
        public void onDtcList(ArrayList<ArrayList<DtcCode>> lists) {
            // The last argument's clear bits match the replaced fields. 47 is binary 101111, where
            // only bit 4 is clear, the position of lists; the others here work the same way (31:
            // bit 5, the code; 60: bits 0 and 1; 51: bits 2 and 3).
            runOnUiThread(() -> deviceViewModel().deviceInfo.f(DtcInfo.copy(info(), 0, 0, null, null, lists, null, 47)));
        }

        @Override
        public void onFreezeFrame(DtcCode code) {
            runOnUiThread(() -> deviceViewModel().deviceInfo.f(DtcInfo.copy(info(), 0, 0, null, null, null, code, 31)));
        }

        @Override
        public void onMilStatus(int mil, int dtcCount) {
            runOnUiThread(() -> deviceViewModel().deviceInfo.f(DtcInfo.copy(info(), mil, dtcCount, null, null, null, null, 60)));
        }

        @Override
        public void onMonitors(ArrayList<List<Monitor>> monitors) {
            // A report with fewer than two lists passes null for each missing one. Both are picked
            // on the calling thread, before the runnable is posted.
            List<Monitor> first = monitors.size() > 0 ? monitors.get(0) : null;
            List<Monitor> second = monitors.size() > 1 ? monitors.get(1) : null;
            runOnUiThread(() -> deviceViewModel().deviceInfo.f(DtcInfo.copy(info(), 0, 0, first, second, null, null, 51)));
        }

        @Override
        public void onSupportedParams(ArrayList<OBDParameter> params) {
            // Sent after every read: one update waits for the main thread at a time, with the latest values.
            latestParams.set(params);
            // If three reports arrive before the main thread runs, only the first posts a
            // runnable, and that runnable reads the third list. The other two are never shown.
            if (!paramsQueued.getAndSet(true)) {
                runOnUiThread(() -> {
                    // The flag is cleared before reading latestParams, so a report that lands
                    // after this point posts a new runnable instead of being lost.
                    paramsQueued.set(false);
                    launch(new ItemsUpdateJob(MainActivity.this, latestParams.get(), null));
                });
            }
        }

        @Override
        public void onAllParams(List<OBDParameter> params) {
            // Reached both from the service and from onServiceConnected with the map's values
            // copied into a list.
            launch(new LoadActivePidsJob(MainActivity.this, params, null));
        }

        @Override
        public void onVehicleInfo(CarInfo info) {
            // The CarInfo is posted as it arrives, replacing the previous summary.
            runOnUiThread(() -> deviceViewModel().deviceSummary.f(info));
        }

        @Override
        public void onVoltage(String voltage) {
            // The voltage string goes to PidUpdateJob unchanged.
            launch(new PidUpdateJob(MainActivity.this, voltage, null));
        }
    }
}

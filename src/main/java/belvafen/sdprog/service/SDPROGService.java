/*
 * Runs a vehicle diagnostics session: run() opens a Bluetooth, Wi-Fi or USB link, initializes the
 * interface with AT commands, and probes OBD protocols and supported PIDs. It then loops, polling
 * live values, reading trouble codes and freeze frames, and clearing codes on request. Results
 * reach bound activities through postToActivities, which posts one ActivityNotifier per activity
 * to the main looper with a tagged argument array. Static fields such as pidMap, supportedPids and
 * vin outlive a single session. Public flags such as pollingPaused and dtcDeleteRequested steer
 * the loop while it runs. disconnect() resets session state and reloads the PID table for the next
 * run.
 */
package belvafen.sdprog.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.usbserial.driver.UsbSerialPort;
import android.usbserial.util.SerialInputOutputManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import belvafen.sdprog.SDPROGApplication;
import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.views.Gauge;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

import m4.DurationFormatter;

import pl.sdprog.R;

import q4.AppSettings;
import q4.DtcCodeInfo;
import q4.MonitorStatus;
import q4.ParameterData;

import r4.ActivityNotifier;
import r4.GaugeTouchListener;
import r4.ServiceBinder;

import s4.BluetoothConnection;
import s4.ObdConnection;
import s4.UsbConnection;
import s4.WifiConnection;

import w.g;
import w.i_2;
import w.j_2;

/**
 * The Runnable body holds the whole connection lifecycle. connectionState is 100 while run() is
 * searching, connected or polling, and 101 when idle (onCreate and disconnect both set 101). The
 * main loop keeps going only while the value stays 100.
 */
public class SDPROGService extends Service implements Runnable {

    /**
     * Null until run() builds one for the chosen interface, and null again after disconnect().
     * sendCommand and sendRawCommand return null whenever it is null, so a dropped connection
     * shows up as missing replies rather than exceptions.
     */
    public ObdConnection connection;
    /**
     * Passed as the state argument of every postToActivities call: 100 during a session, 101
     * otherwise.
     */
    public int connectionState;
    /**
     * The last text given to setStatus or set by onCreate or disconnect. It is the first element
     * of every notification array built in run().
     */
    public String statusText;

    /**
     * Read only by the Bluetooth branch of run(). When it is null that branch never calls initElm,
     * so interfaceFound stays false and the pass reports the interface as not found.
     */
    public static BluetoothDevice bluetoothDevice = null;
    public static UsbSerialPort usbPort;
    /**
     * Selects the connection in run(): 1 is Bluetooth, 2 is Wi-Fi, and any other value is USB. The
     * USB case is also the only one whose previous connection is not closed before a new search.
     */
    public static int interfaceType = 1;

    /**
     * Cleared by initElm and disconnect, and set at the end of each search pass. While it is true,
     * the polling half of the loop runs.
     */
    public static boolean protocolFound = false;
    public static String obdStandard;
    public static String protocolName;
    /**
     * Holds the reply to "AT RV". The echoed command text is stripped only when the reply contains
     * it; otherwise the raw reply is kept, including null.
     */
    public static String batteryVoltage;

    /**
     * When true, each polling cycle with a non-empty PID list re-reads "AT RV" and sends a PARAMS
     * notification before querying the PIDs.
     */
    public static boolean voltageEnabled;

    /**
     * Null unless the 0900/0902 exchange in run() yields text. Set to null before each attempt and
     * by disconnect().
     */
    public static String vin;

    /**
     * True only while readDtcs is running. The code-clearing branch of run() waits on this flag
     * and readingFreezeFrames in 100 ms steps before it sends "04".
     */
    public static boolean readingDtc;
    public static boolean readingFreezeFrames;
    /**
     * Rebuilt on each readDtcs call for non-ISO protocols. It stays null when the 020200 request
     * gets no usable reply.
     */
    public static DtcCodeInfo freezeFrame;

    public Thread worker;

    /**
     * Reused for the per-PID PARAMS notifications in the polling loop. All four slots are
     * rewritten right before each notifyUi call.
     */
    public Object[] broadcastArgs = new Object[4];

    /**
     * Stores the text first, then sends it together with the current state and connection. The
     * status text and connection therefore always arrive together.
     */
    public final void setStatus(String text) {
        statusText = text;
        postToActivities(connectionState, statusText, connection);
    }

    // Local binder instance
    public final ServiceBinder binder = new ServiceBinder(this);

    // Helper handler used to send messages to activities
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Comma-separated codes of supported PIDs limited to 0C, 0D, 04, 05 and 11, rebuilt by
     * buildPidLists in sorted PID order with no trailing comma.
     */
    public static StringBuilder commandList = new StringBuilder();
    /**
     * Comma-separated codes of every supported PID, including "*" companion entries, rebuilt by
     * buildPidLists in the order of each entry's order field.
     */
    public static StringBuilder pidList = new StringBuilder();

    /**
     * Asynchronously notifies all bound activities with the given arguments.
     */
    public final void postToActivities(final int state, final Object... args) {
        // Iterates the keys of the binder's activity map. Each key gets its own runnable on the
        // main-looper handler, so delivery is asynchronous and follows posting order.
        for (Object key : ((AbstractMap) binder.activities).keySet()) {
            Activity activity = (Activity) key;
            try {
                // The catch keeps one failing post from stopping notifications to the remaining
                // activities.
                handler.post(new ActivityNotifier(this, activity, state, args));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends message to activities
     *
     * @param args Message arguments
     */
    public final void notifyUi(Object[] args) {
        // Same as postToActivities, using whatever connectionState holds at call time as the
        // state.
        postToActivities(connectionState, args);
    }

    /**
     * Built by loadPidTable, keyed by PID code, including "*"-prefixed companion entries that
     * readSupportedPids and the freeze-frame code look up. disconnect() replaces it with a freshly
     * loaded map.
     */
    public static HashMap<String, ParameterData> pidMap;
    /**
     * PIDs the vehicle reported in this session, in discovery order until buildPidLists sorts
     * them. The entries are the same objects as in pidMap, so values decodePid writes here are
     * also visible through pidMap, which the "99" estimate relies on.
     */
    public ArrayList<ParameterData> pids;
    /**
     * Maps each supported code to itself. It is rebuilt by buildPidLists after a successful
     * connection and null before the first one, which makes isPidAvailable false and makes pollPid
     * fall back to 010C.
     */
    public static HashMap<String, String> supportedPids;

    /**
     * Handed on after every successful decode in queryPid.
     */
    public final Intent newCalcIntent = new Intent("event-new-calc");

    /**
     * Read from the "protocol" preference at the start of run(). Zero selects the full probe list;
     * any other value probes only that protocol number.
     */
    public int protocolSetting = 0;
    /**
     * Passed to every connection.send call. run() sets it to 10 for protocols 7 and 9, 5 for 6 and
     * 8, and 6 otherwise, both before each probe and again after the protocol is resolved.
     */
    public int header = 0;
    /**
     * The protocol number in use, or -1 after disconnect. readDtcCodes and readDtcs pick their
     * parsing and the permanent-code request by this value.
     */
    public int protocol = -1;
    /**
     * Indexed by probe number p only for log text, so the array must have entries up to the
     * highest number in the probe list, 9.
     */
    public String[] protocolNames;

    /**
     * Limits checkConnection calls in run() to one per second.
     */
    public long lastConnCheck = 0;

    /**
     * The BroadcastReceiver that listens for came back from background
     */
    public final BroadcastReceiver backFromBgReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // gaugePid is cleared before removing the view so the polling loop stops matching any
            // PID to the gauge.
            gaugePid = null;
            removeGauge();
        }
    };

    /**
     * Summed over every 4101 line of the last 0101 reply, one per responding unit. The
     * code-clearing branch reports milOn + dtcCount before sending "04".
     */
    public int milOn = 0;
    public int dtcCount = 0;

    /**
     * readDtcs returns false when called within 12 seconds of this time.
     */
    public long lastDtcTime;

    /**
     * Set by initElm only when "AT Z" gets a reply. It decides between the "interface not found"
     * and "vehicle not found" outcomes and whether notifyConnectionState reports CONNECTED.
     */
    public boolean interfaceFound = false;

    /**
     * Does nothing once connection is null, which is why disconnect() logs before dropping the
     * connection.
     */
    public final void logEvent(String topic, String message) {
        if (connection != null) {
            connection.log(topic, message);
        }
    }

    /**
     * When true at the top of the loop, a full connect and probe pass runs and the flag is cleared
     * immediately. run() sets it once before entering the loop.
     */
    public boolean searchRequested;

    /**
     * The BroadcastReceiver that listens for pause background
     */
    public final BroadcastReceiver goToBgReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Acts only during a session with a found interface and a non-empty supportedPids map;
            // otherwise going to background changes nothing.
            if (connectionState == 100) {
                if (!interfaceFound) {
                    return;
                }
                if (supportedPids == null || supportedPids.size() <= 0) {
                    return;
                }
                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                // The overlay needs both the "isWidgetActive" preference (default true) and, from
                // API 23, overlay permission. The PID comes from "widgetPid" with default "0C".
                boolean isSDPROGWidgetActive = sp.getBoolean("isWidgetActive", true);
                boolean permission = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    permission = false;
                }
                isSDPROGWidgetActive = isSDPROGWidgetActive && permission;
                gaugePid = sp.getString("widgetPid", "0C");
                if (isSDPROGWidgetActive) {
                    addGauge();
                    if (!isPidAvailable(gaugePid)) {
                        gauge.valueText = "N/A";
                    } else {
                        ParameterData pid = pidMap.get(gaugePid);
                        if (pid != null) {
                            // The polling loop queries only active entries, so this makes the
                            // gauge's PID be read and then pushed to gauge.update on each cycle.
                            pid.active = true;
                        }
                    }
                }
            }
        }
    };

    /**
     * Null unless addGauge attached an overlay view. removeGauge detaches it and sets it back to
     * null.
     */
    public Gauge gauge;
    public String gaugePid = null;

    /**
     * True only when the 00, 20 and 40 bitmaps all contain the patterns checked in run(). In demo
     * mode it lifts the restrictions on PID pruning, VIN display and the overlay.
     */
    public static boolean extendedVehicle;

    /**
     * Returns false until buildPidLists has run, because supportedPids is still null. Keys are
     * codes such as "0C" or "*14".
     */
    public static boolean isPidAvailable(String filter) {
        if (supportedPids != null) {
            return supportedPids.containsKey(filter);
        }
        return false;
    }

    /**
     * Each line of the raw "params" resource is split on "#" into fields taken in order: code,
     * byte count, min, max, unit, default flag, description key, tag, order, precision, display
     * mode. The entry is put into the map as soon as its code is read, so a later line with the
     * same code replaces it. Fields after the eleventh are ignored. For example,
     * "0C#2#0#8000#rpm#1#x#t#3#0#0" gives byteCount 2, maxValue 8000, order 3 and precision 0. A
     * malformed numeric field throws NumberFormatException out of this method.
     */
    public static void loadPidTable(Context ctx, HashMap<String, ParameterData> pidMap) {
        InputStream is = ctx.getResources().openRawResource(R.raw.params);
        byte[] buffer = new byte[0];
        try {
            // The stream's available() count is used as the full length. If reading fails, the
            // buffer stays empty and the map gets no entries.
            buffer = new byte[is.available()];
            is.read(buffer);
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }

        // Decoded with the platform default charset. Tokenizing on "\n" skips empty lines, but a
        // trailing "\r" would stay in the last field.
        String data = new String(buffer);
        StringTokenizer loStrTokLine = new StringTokenizer(data, "\n");
        while (loStrTokLine.hasMoreElements()) {
            String loLine = (String) loStrTokLine.nextElement();
            StringTokenizer loStrTokValues = new StringTokenizer(loLine, "#");
            int k = 0;
            ParameterData pid = new ParameterData();
            while (loStrTokValues.hasMoreElements()) {
                Object obj = loStrTokValues.nextElement();
                String text = (String) obj;

                switch (k) {
                    case 0:
                        pid.pidCode = text;
                        pidMap.put(pid.pidCode, pid);
                        break;

                    case 1:
                        pid.byteCount = Integer.parseInt(text);
                        break;
                    case 2:
                        pid.minValue = Float.parseFloat(text);
                        break;
                    case 3:
                        pid.maxValue = Float.parseFloat(text);
                        break;
                    case 4:
                        pid.unit = text;
                        break;
                    case 5:
                        // Only the exact text "1" enables the entry by default.
                        pid.enabledByDefault = (text.compareTo("1") == 0);
                        break;
                    case 6:
                        String descriptionCode = "param_" + text;
                        // The name is looked up as the string resource "param_" plus the field.
                        // When no such resource exists, the name keeps its default.
                        int resId = ctx.getResources().getIdentifier(descriptionCode, "string", ctx.getPackageName());
                        if (resId > 0) {
                            pid.name = ctx.getString(resId);
                        }
                        break;
                    case 7:
                        pid.tag = text;
                        break;
                    case 8:
                        pid.order = Integer.parseInt(text);
                        break;
                    case 9:
                        pid.precision = Integer.parseInt(text);
                        break;
                    case 10:
                        pid.displayMode = Integer.parseInt(text);
                        break;
                    default:
                        break;
                }
                k++;
            }
        }
    }

    // field for Pid0101
    public long lastPidPollTime = 0;
    /**
     * pollPid rereads 0101 when ten seconds have passed since this time. readDtcs sets it to now
     * because it has just read 0101 itself.
     */
    public long lastPid0101Time = 0;

    private static final int ANDROID_NOTIFICATION_ID = 745564353;

    @Override
    public final void onCreate() {
        // The language is applied first so that the status text and the protocol name array below
        // come from the chosen locale's resources.
        applyLanguage();
        connectionState = 101;
        statusText = getString(R.string.not_connected);
        searchRequested = false;
        pidMap = new HashMap<>();
        pids = new ArrayList<>();
        loadPidTable(SDPROGService.this, pidMap);
        // goToBgReceiver is paired with the action "goToBg" and backFromBgReceiver with
        // "backFromBg". onDestroy passes the same two receivers to d().
        r0.a_2.a(this).b(goToBgReceiver,
                new IntentFilter("goToBg"));
        r0.a_2.a(this).b(backFromBgReceiver,
                new IntentFilter("backFromBg"));

        protocolNames = getResources().getStringArray(R.array.protocols);

        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases both receivers and removes any overlay view.
        r0.a_2.a(this).d(goToBgReceiver);
        r0.a_2.a(this).d(backFromBgReceiver);
        removeGauge();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Every start command calls startForeground with the same id, so repeated starts rebuild
        // the single notification. START_STICKY asks the system to recreate the service after it
        // is killed.
        startForegroundNotification();
        return START_STICKY;
    }

    /**
     * Builds the ongoing notification whose tap intent opens MainActivity above its declared
     * parent activities, then makes the service foreground with ANDROID_NOTIFICATION_ID.
     */
    public final void startForegroundNotification() {
        i_2 builder;
        builder = new i_2(this);
        final int version = Build.VERSION.SDK_INT;

        builder.l.icon = R.mipmap.ic_stat_notify;

        // the title is limited to 5120 characters
        String text = getString(R.string.app_name);
        builder.e = text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;

        builder.l.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        builder.m = true;
        builder.f = "SMART DRIVER PROGRAM";

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // back stack made of the parent activities of MainActivity
        ArrayList<Intent> stack = new ArrayList<>();
        ComponentName component = new ComponentName(this, MainActivity.class);
        int insertAt = stack.size();
        try {
            // insertAt is 0, so each parent found is inserted at the front. The topmost ancestor
            // ends up first and MainActivity's intent, added after the loop, is last. A bad
            // component name becomes an IllegalArgumentException.
            for (Intent parent = g.b(this, component); parent != null; parent = g.b(this, parent.getComponent())) {
                stack.add(insertAt, parent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
        stack.add(notificationIntent);
        if (stack.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = stack.toArray(new Intent[stack.size()]);
        // Only the first intent of the stack is copied and given flags that start a new task and
        // clear any existing one. The rest keep their own flags.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        builder.g = PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT, null);

        Notification notification;
        j_2 bn = new j_2(builder);
        Objects.requireNonNull(bn.b);
        // The three build paths differ in that bn.d is applied as extras before building on
        // versions below N, and the group checks around bn.c run only below O.
        if (version >= Build.VERSION_CODES.O) {
            notification = bn.a.build();
        } else if (version >= Build.VERSION_CODES.N) {
            notification = bn.a.build();
            if (bn.e != 0) {
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && bn.e == 2) {
                    bn.c(notification);
                }
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && bn.e == 1) {
                    bn.c(notification);
                }
            }
        } else {
            bn.a.setExtras(bn.d);
            notification = bn.a.build();
            if (bn.e != 0) {
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && bn.e == 2) {
                    bn.c(notification);
                }
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && bn.e == 1) {
                    bn.c(notification);
                }
            }
        }
        Objects.requireNonNull(bn.b);
        startForeground(ANDROID_NOTIFICATION_ID, notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    public final void applyLanguage() {
        // The language code comes from "SDPROG_PREFS", not from the "settings" file the rest of
        // the service reads, with "en" as the default.
        SharedPreferences prefs = getSharedPreferences("SDPROG_PREFS", MODE_PRIVATE);

        String language = prefs.getString("language", "en");

        Locale locale = new Locale(language);
        // This changes the process-wide default locale, which String.format calls without a locale
        // then follow. decodePid therefore replaces commas and Unicode minus signs in its output.
        Locale.setDefault(locale);

        // Aktualizacja konfiguracji zasobów
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public final void run() {
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // The preference is read on every run, so a changed protocol choice applies to the next
        // session.
        protocolSetting = sp.getInt("protocol", 0);

        if (interfaceType == 1) {
            connection = new BluetoothConnection();
        } else if (interfaceType == 2) {
            String host = sp.getString("ip", "192.168.0.10");
            String port = sp.getString("port", "35000");

            // A non-numeric "port" preference throws NumberFormatException out of run() before the
            // loop starts.
            connection = new WifiConnection(host, Integer.parseInt(port));
        } else {
            connection = new UsbConnection(getApplicationContext(), usbPort);
        }

        // Forces the first loop pass to do the full connect and probe sequence, and marks the
        // service as active so the loop condition holds.
        searchRequested = true;
        connectionState = 100;

        setStatus(getString(R.string.search_for_interface));

        // Each iteration does one search pass when requested, then one polling round if a protocol
        // was found. It exits when connectionState leaves 100, either through disconnect() or
        // through the break after a failed pass.
        while (connectionState == 100) {
            if (searchRequested) {
                if (MainActivity.demoMode) {
                    logEvent("[STATUS]", "DEMO MODE active");
                }

                // "START" tells activities a new search began, before any connect attempt.
                notifyUi(new Object[]{statusText, connection, "START"});
                searchRequested = false;

                logEvent("[INIT]", "findProtocol");
                interfaceFound = false;

                // close the previous connection unless using USB
                if (interfaceType != 3) {
                    try {
                        connection.close();
                        logEvent("[INIT]", "BT closeConnection");
                    } catch (Exception ignored) {
                    }
                }

                try {
                    Thread.sleep(0);
                } catch (InterruptedException ignored) {
                }

                // Stays true unless a branch below detects a failure. For Bluetooth with no device
                // chosen it also stays true, but interfaceFound remains false.
                boolean initializeConnection = true;

                if (interfaceType == 1) {
                    if (bluetoothDevice != null) {
                        setStatus(getString(R.string.connecting_to_device) + " " + bluetoothDevice.getName());

                        try {
                            Thread.sleep(0);
                        } catch (InterruptedException ignored) {
                        }

                        try {
                            // initElm runs only after a successful connect. A false result or an
                            // exception counts as a failed connection for this pass.
                            initializeConnection = ((BluetoothConnection) connection).connect(bluetoothDevice);
                            if (initializeConnection) {
                                initElm();
                            } else {
                                logEvent("[INIT]", "BT error initializeConnection");
                            }

                        } catch (Exception e) {
                            initializeConnection = false;
                            logEvent("[INIT]", "error initializeConnection " + e);
                        }
                    }
                } else if (interfaceType == 2) {
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException ignored) {
                    }

                    // For Wi-Fi, connected is set to true right after open(). Whether the
                    // interface was found then depends only on initElm getting a reply to "AT Z".
                    WifiConnection blueWifi = (WifiConnection) connection;

                    setStatus(getString(R.string.connecting_to_device));

                    if (connection != null) {
                        blueWifi.logger = SDPROGApplication.getLogger();
                        blueWifi.logger.log("[INIT]", "Wi-Fi");
                        blueWifi.open();
                        blueWifi.connected = true;

                        initElm();
                    } else {
                        initializeConnection = false;
                    }
                } else {
                    UsbConnection usbConn = (UsbConnection) connection;
                    if (usbConn != null) {
                        // open the USB serial port unless it is already open
                        boolean opened;
                        // The port is opened only once: openDevice, open, then setParameters with
                        // 38400 baud, 8 data bits, 1 stop bit and parity 0. The
                        // SerialInputOutputManager is then submitted to the connection's executor.
                        // Any exception closes the connection and counts as a failed open.
                        if (!usbConn.connected) {
                            usbConn.logger = SDPROGApplication.getLogger();
                            usbConn.log("[INIT]", "USB");
                            UsbManager usbManager = (UsbManager) usbConn.context.getSystemService(Context.USB_SERVICE);
                            if (usbManager != null) {
                                try {
                                    UsbDeviceConnection deviceConnection =
                                            usbManager.openDevice(usbConn.port.getDriver().getDevice());
                                    if (deviceConnection != null) {
                                        usbConn.port.open(deviceConnection);
                                        usbConn.port.setParameters(38400, 8, 1, 0);
                                        usbConn.connected = true;
                                        if (usbConn.port != null) {
                                            Log.i("USB", "Starting io manager ..");
                                            usbConn.ioManager = new SerialInputOutputManager(usbConn.port,
                                                    usbConn.listener);
                                            usbConn.executor.submit(usbConn.ioManager);
                                        }
                                        opened = true;
                                    } else {
                                        opened = false;
                                    }
                                } catch (Exception e) {
                                    usbConn.close();
                                    opened = false;
                                }
                            } else {
                                opened = false;
                            }
                        } else {
                            opened = true;
                        }

                        if (opened) {
                            initElm();
                        } else {
                            initializeConnection = false;
                        }
                    } else {
                        initializeConnection = false;
                    }
                }

                boolean connected = false;
                boolean found = false;

                if (!initializeConnection) {
                    logEvent("[INIT]", "initializeConnection FAILED");
                } else {

                    if (!interfaceFound) {
                        logEvent("[INIT]", "interfaceFound FAILED");
                        setStatus(getString(R.string.interface_not_found));

                        notifyUi(new Object[]{statusText, connection, "FAILED"});
                    } else if (connection == null || connection.connected) {

                        setStatus(
                                getString(R.string.detecting_comunication_protocol)
                                        + " ...");

                        logEvent("[INIT]", "searching protocol");

                        int[] suppProtocols;
                        // A fixed protocol setting probes only that number. Otherwise the list
                        // starts with 0, which the code resolves afterwards with "ATDPN".
                        if (protocolSetting != 0) {
                            suppProtocols = new int[1];
                            suppProtocols[0] = protocolSetting;
                        } else {
                            suppProtocols = new int[]{0, 6, 7, 8, 9, 5, 4, 1, 2, 3};
                        }

                        for (int p : suppProtocols) {
                            header = 6;
                            if (p == 7 || p == 9) {
                                logEvent("[HEADER]", "10");
                                header = 10;
                            } else if (p == 6 || p == 8) {
                                header = 5;
                                logEvent("[HEADER]", "5");
                            } else {
                                logEvent("[HEADER]", "6");
                            }

                            // If the link drops mid-probe, disconnect() resets state to 101 and
                            // the probe loop stops.
                            if (connection != null && !connection.connected) {
                                disconnect();
                                break;
                            }

                            logEvent("[STATUS]", "try connect by " + protocolNames[p]);

                            // Protocols 3 and 4 get an extra two-second pause before "AT SP".
                            if (p == 3 || p == 4) {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException ignored) {
                                }
                            }

                            // Uses the default locale, which applyLanguage may have changed.
                            String cmd = String.format(Locale.getDefault(), "AT SP %d", p);

                            // A null reply to "AT SP n" skips this protocol and moves to the next
                            // one in the list.
                            if (sendCommand(cmd) == null) {
                                logEvent("[STATUS]", cmd);
                            } else {

                                yieldThread();

                                // Cleared per attempt so PIDs discovered under a failed protocol
                                // are not carried into the next one.
                                pids.clear();

                                // readSupportedPids fills pids and sets the pid0101, 1C, 20, 40
                                // and 60 support flags as a side effect. Its return value is the
                                // last bitmap it parsed, or "OK" or "SEARCHING".
                                String szPids = readSupportedPids("00");

                                if (szPids != null && !szPids.contains("NO DATA")) {

                                    String szPids2 = null;
                                    // The 20, 40 and 60 ranges are requested only when the
                                    // previous bitmap announced them.
                                    if (pid20Supported) {
                                        szPids2 = readSupportedPids("20");
                                    }

                                    String szPids3 = null;
                                    if (pid40Supported) {
                                        szPids3 = readSupportedPids("40");
                                    }

                                    if (pid60Supported) {
                                        readSupportedPids("60");
                                    }

                                    // Activities get the discovered PID list before the remaining
                                    // identification queries run.
                                    notifyUi(new Object[]{statusText, connection, "PARAMS", pids});

                                    if (szPids.contains("181B8011") && szPids2 != null && szPids2.contains("00000001") &&
                                            szPids3 != null && szPids3.contains("40000000")) {
                                        extendedVehicle = true;
                                    } else {
                                        extendedVehicle = false;
                                    }

                                    // Probe 0 leaves the interface to choose, so "ATDPN" asks
                                    // which protocol it settled on. For the reply "ATDPN\nA6",
                                    // stripping spaces and newlines gives "ATDPNA6", removing
                                    // "ATDPNA" gives "6", and protocol becomes 6. A missing or
                                    // unparsable reply moves on to the next probe.
                                    if (p == 0) {
                                        String atdpn = sendCommand("ATDPN");

                                        if (atdpn == null) {
                                            logEvent("[INIT]", "error ATDPN not found");
                                            continue;
                                        }
                                        atdpn = atdpn
                                                .replace(" ", "")
                                                .replace("\n", "")
                                                .replace("ATDPNA", "")
                                                .replace("A", "");

                                        try {
                                            protocol = Integer.parseInt(atdpn);
                                        } catch (Exception e) {
                                            logEvent("[INIT]", "error ATDPN not found");
                                            continue;
                                        }
                                    } else {
                                        protocol = p;
                                    }

                                    // The header is chosen again from the resolved protocol,
                                    // because probe 0 started with the default of 6.
                                    if (protocol == 7 || protocol == 9) {
                                        logEvent("[HEADER]", "10");
                                        header = 10;
                                    } else if (protocol == 6 || protocol == 8) {
                                        header = 5;
                                        logEvent("[HEADER]", "5");
                                    } else {
                                        logEvent("[HEADER]", "6");
                                    }

                                    readPid0101();

                                    // Read once at connection time. The polling loop refreshes it
                                    // only when voltageEnabled is set.
                                    batteryVoltage = sendCommand("AT RV");
                                    if (batteryVoltage != null && batteryVoltage.contains("AT RV")) {
                                        batteryVoltage = batteryVoltage.replace("AT RV", "");
                                        batteryVoltage = batteryVoltage.trim();
                                    }

                                    {
                                        // Mode 09 PID 00 returns a support bitmap. After cutting
                                        // the reply at the first "4900", values[0] begins with
                                        // that marker and becomes target.
                                        String temp = sendRawCommand("0900");
                                        if (temp != null) {
                                            temp = temp.replace(" ", "");

                                            vin = null;
                                            if (temp == null) {
                                                logEvent("[STATUS]", "VIN no data");
                                            } else {

                                                int j = temp.indexOf("4900");
                                                if (j == -1) {
                                                    logEvent("[STATUS]", "VIN unsupported");
                                                } else {
                                                    temp = temp.substring(j);

                                                    String[] values = temp.split("\n");
                                                    String target;
                                                    if (values[0].contains("4900")) {
                                                        target = values[0];
                                                    } else if (values[1].contains("4900")) {
                                                        target = values[1];
                                                    } else if (values[2].contains("4900")) {
                                                        target = values[2];
                                                    } else {
                                                        target = null;
                                                    }

                                                    if (target != null) {
                                                        try {
                                                            // A line longer than 12 characters is read from
                                                            // offset 6, otherwise from offset 4. Either way,
                                                            // four hex characters are kept.
                                                            if (target.length() > 12) {
                                                                target = target.substring(6, 10);
                                                            } else {
                                                                target = target.substring(4, 8);
                                                            }

                                                        } catch (Exception ignored) {
                                                        }

                                                        // The first hex digit is padded to four bits, and
                                                        // the second bit decides whether 0902 is requested.
                                                        // For "5400": '5' gives "101", padded to "0101", so
                                                        // charAt(1) is '1'.
                                                        int b = Integer.parseInt("" + target.charAt(0), 16);
                                                        String str = Integer.toBinaryString(b);

                                                        switch (str.length()) {
                                                            case 1:
                                                                str = "000" + str;
                                                                break;
                                                            case 2:
                                                                str = "00" + str;
                                                                break;
                                                            case 3:
                                                                str = "0" + str;
                                                                break;
                                                            default:
                                                                break;
                                                        }

                                                        if (str.charAt(1) == '1') {

                                                            temp = sendRawCommand("0902");

                                                            if (temp != null && temp.contains("4902")) {
                                                                logEvent("[STATUS]", "VIN supported");

                                                                // Each reply line has everything up to and including
                                                                // the first 490201 to 490205 marker removed. For
                                                                // protocols below 6, only 8 hex characters of each
                                                                // line are kept. For example, "49020100000057"
                                                                // becomes "00000057".
                                                                String[] hexChunks = temp.split("\n");
                                                                StringBuilder hex = new StringBuilder();
                                                                for (String chunk : hexChunks) {
                                                                    chunk = stripPrefix(chunk, "490201");
                                                                    chunk = stripPrefix(chunk, "490202");
                                                                    chunk = stripPrefix(chunk, "490203");
                                                                    chunk = stripPrefix(chunk, "490204");
                                                                    chunk = stripPrefix(chunk, "490205");

                                                                    try {
                                                                        // generate VIN
                                                                        if (protocol < 6) {
                                                                            chunk = chunk.substring(0, 8);
                                                                        }
                                                                    } catch (Exception e) {
                                                                        logEvent("[STATUS]", "VIN error " + e);
                                                                    }

                                                                    hex.append(chunk);
                                                                }

                                                                // remove non-printable characters
                                                                StringBuilder output = new StringBuilder();
                                                                String source = hex.toString();
                                                                char[] chars = source.toCharArray();
                                                                // Hex pairs are turned into characters and values
                                                                // below 32 are dropped. "00000057" yields just "W",
                                                                // since 0x00 is skipped and 0x57 is kept. An odd
                                                                // trailing digit is ignored.
                                                                for (int i = 0; i < chars.length - 1; i += 2) {
                                                                    int num = Character.digit(chars[i], 16) * 16 + Character.digit(chars[i + 1], 16);
                                                                    if (num >= 32) {
                                                                        output.append((char) num);
                                                                    }
                                                                }

                                                                vin = output.toString();

                                                            } else {
                                                                logEvent("[STATUS]", "VIN unsupported");
                                                            }
                                                        } else {
                                                            logEvent("[STATUS]", "VIN unsupported");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The byte after "411C" is mapped through getObdStandardName.
                                    // "411C06" gives 6, which maps to "EOBD". A parse failure
                                    // stores the fallback text. A non-null reply without "411C"
                                    // leaves obdStandard as it was.
                                    if (obdStandardSupported) {
                                        String temp = sendRawCommand("011C");
                                        if (temp != null) {
                                            temp = temp.replace(" ", "");
                                        }
                                        if (temp != null && temp.contains("411C")) {
                                            int ii = temp.indexOf("411C");
                                            try {
                                                int iStandard = Integer.parseInt(temp.substring(ii + 4, ii + 6), 16);
                                                obdStandard = getObdStandardName(iStandard);

                                            } catch (Exception e) {
                                                obdStandard = "Brak danych";
                                            }
                                        }
                                    } else {
                                        obdStandard = "Brak danych";
                                    }

                                    // An all-zero group in the first bitmap reply clears the
                                    // standard text.
                                    if (szPids.contains("00000000")) {
                                        obdStandard = null;
                                    }

                                    if (extendedVehicle) {
                                        // These replies are discarded. They only run for vehicles
                                        // matched as extended.
                                        sendRawCommand("0104"); // load
                                        sendRawCommand("010F"); // 15 intakeTemp
                                        sendRawCommand("0142");
                                    }

                                    // The first protocol that returns a PID bitmap wins, and the
                                    // probe loop stops.
                                    found = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        logEvent("[INIT]", "connection FAILED");
                        disconnect();
                    }
                }

                protocolFound = found;

                if (!protocolFound) {
                    notifyUi(new Object[]{statusText, connection, "FAILED"});

                    if (connection != null) {
                        connection.close();
                    }

                    // protocolFound is false here, so this reduces to !interfaceFound. An
                    // answering interface with no vehicle response sets the "vehicle not found"
                    // status.
                    if (!interfaceFound || protocolFound) {
                        logEvent("[STATUS]", "error Interface not found");

                    } else {
                        logEvent("[STATUS]", "error Protocol not found");
                        setStatus(getString(R.string.vehicle_not_found));
                    }

                } else {
                    // "AUTO," and the echo are removed from the display name. A null reply leaves
                    // connected false, so this pass ends the loop below even though protocolFound
                    // is true.
                    protocolName = sendCommand("AT DP");

                    if (protocolName != null) {
                        protocolName = protocolName.replace("AUTO,", "");
                        protocolName = protocolName.replace("AT DP", "");
                        protocolName = protocolName.replace("ATDP", "");
                        protocolName = protocolName.trim();

                        logEvent("[STATUS]", "PROTOCOL " + protocolName);
                        connected = true;

                        // Pruning and list building are skipped in demo mode unless the vehicle is
                        // extended. Their exceptions are swallowed so the connection still
                        // completes.
                        if (!MainActivity.demoMode || extendedVehicle) {
                            try {
                                removeUnsupportedPids();
                            } catch (Exception ignored) {
                            }
                            try {
                                buildPidLists();
                            } catch (Exception ignored) {
                            }
                        }

                        String text = vin != null && (!MainActivity.demoMode || extendedVehicle)
                                ? String.format("VIN: %s", vin) : "";
                        // In demo mode without an extended vehicle, the VIN line is replaced by
                        // the demo notice.
                        if (MainActivity.demoMode && !extendedVehicle) {
                            text = "\n" + getString(R.string.demo);
                        }

                        setStatus(String.format("%s\n%s", getString(R.string.connected_with_the_vehicle), text));
                        notifyUi(new Object[]{statusText, connection, "CONNECTED"});
                    }
                }

                // Any pass that does not reach CONNECTED ends the session with state 101.
                if (!connected) {
                    connectionState = 101;
                    break;
                }
            }
            if (protocolFound) {
                // A clear request takes priority over polling. The "04" request is sent once
                // without checking its reply.
                if (dtcDeleteRequested) {

                    while (readingDtc || readingFreezeFrames) {
                        logEvent("[DTC DELETE]", "isReadingDTC");
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }

                    sendRawCommand("04");
                    // While this flag is true, readDtcs refuses to run and the live-value branch
                    // is skipped. The runnable posted below clears it after ten seconds on the
                    // main thread.
                    dtcDeleteInProgress = true;

                    // The count sent is milOn + dtcCount from the last 0101 read, taken before the
                    // fresh read below.
                    notifyUi(new Object[]{statusText, connection, "DTC_DEL", "" + (milOn + dtcCount)});
                    dtcDeleteRequested = false;

                    if (pid0101Supported) {
                        logEvent("[DTC DELETE]", "BEGIN 0101");
                        readPid0101();
                        logEvent("[DTC DELETE]", "END 0101");
                    }

                    handler.postDelayed(() -> dtcDeleteInProgress = false, 10000);
                } else if (!dtcDeleteInProgress) {
                    // While polling is paused, the loop tries a full code read. When readDtcs
                    // declines (within 12 s of the last read, or during clearing), it waits 500 ms
                    // and sends a keep-alive through pollPid.
                    if (pollingPaused) {
                        if (!readDtcs()) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            pollPid();
                        }
                    } else {
                        if (setVoltageRequested) {
                            // Sent once per request with the current voltageCode, default "0000".
                            // The reply is ignored.
                            sendCommand("AT CV " + voltageCode);
                            setVoltageRequested = false;

                        }

                        // With no PIDs to show, the loop only sends pollPid keep-alives.
                        if (pids == null || pids.size() == 0) {
                            pollPid();
                        } else {
                            if (voltageEnabled) {
                                batteryVoltage = sendCommand("AT RV");
                                if (batteryVoltage != null && batteryVoltage.contains("AT RV")) {
                                    batteryVoltage = batteryVoltage.replace("AT RV", "");
                                    batteryVoltage = batteryVoltage.trim();

                                    broadcastArgs[0] = statusText;
                                    broadcastArgs[1] = connection;
                                    broadcastArgs[2] = "PARAMS";
                                    broadcastArgs[3] = pids;
                                    notifyUi(broadcastArgs);
                                }
                            }

                            // The size is captured once, but pids is read again on each get. If
                            // disconnect() swaps in a new empty list mid-loop, get throws
                            // IndexOutOfBoundsException and that iteration is skipped.
                            int n = pids.size();
                            for (int i = 0; i < n; i++) {
                                try {
                                    ParameterData pid = pids.get(i);
                                    // Only entries marked active are queried. Each query is
                                    // followed by a gauge update when the code matches gaugePid,
                                    // and by a full PARAMS notification.
                                    if (pid.active) {
                                        queryPid(pid);
                                        if (gaugePid != null && pid.pidCode.compareTo(gaugePid) == 0 && gauge != null) {
                                            gauge.update(pid, true);
                                        }

                                        broadcastArgs[0] = statusText;
                                        broadcastArgs[1] = connection;
                                        broadcastArgs[2] = "PARAMS";
                                        broadcastArgs[3] = pids;
                                        notifyUi(broadcastArgs);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                }
                            }
                        }
                    }
                }

                // An extra pollPid runs only when no clearing, pause or code read is active.
                // pollPid itself limits how often it actually sends.
                if (!(dtcDeleteRequested || dtcDeleteInProgress || monitoringPaused || pollingPaused || readingDtc)) {
                    pollPid();
                }
            }

            // At most once per second, and not while paused, a failed checkConnection ends the
            // session through disconnect().
            if (protocolFound && !pollingPaused && !monitoringPaused && System.currentTimeMillis() - lastConnCheck > 1000) {
                lastConnCheck = System.currentTimeMillis();
                if (!connection.checkConnection()) {
                    disconnect();
                }
            }

            // A lost link also ends the session, since disconnect() sets state 101.
            if (protocolFound && (connection == null || !connection.connected)) {
                disconnect();
            }
        }

        logEvent("[STATUS]", "END");
        // Reports the final state. When the interface had been found, activities also get
        // CONNECTED.
        notifyConnectionState();
        if (connection != null && connection.connected) {
            disconnect();
        }
    }

    /**
     * Pauses only when the connection's class is exactly BluetoothConnection; a subclass instance
     * does not match the getClass comparison.
     */
    public final void yieldThread() {
        if (interfaceType == 1) {
            if (connection != null && connection.getClass() == BluetoothConnection.class) {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public final void initElm() {
        // Any earlier protocol result is invalidated, because the interface is being reset.
        protocolFound = false;
        setStatus(getString(R.string.connecting_to_interface));

        // Only a reply to "AT Z" marks the interface found. The configuration commands after it
        // have their replies ignored, and "AT ST FF" is sent only over Bluetooth.
        if (sendCommand("AT Z") != null) {

            setStatus(getString(R.string.connected_with_the_interface));
            interfaceFound = true;

            yieldThread();
            sendCommand("AT L0");
            yieldThread();
            sendCommand("AT E0");
            yieldThread();
            sendCommand("AT H1");
            yieldThread();
            sendCommand("AT S0");
            yieldThread();
            if (interfaceType == 1) {
                sendCommand("AT ST FF");
            }
        }
    }

    public void addGauge() {
        // In demo mode without an extended vehicle, no overlay is created and gauge stays null.
        if (MainActivity.demoMode && !extendedVehicle) {
            return;
        }

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The overlay is a 120 dp square, non-focusable and translucent, anchored top-start at the
        // x and y stored in the "gauge" preferences (default 0, 0). GaugeTouchListener receives
        // the same params and window manager to move it.
        int size = (int) DurationFormatter.dpToPx(this, 120f);

        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        final WindowManager.LayoutParams parameters = new WindowManager.LayoutParams(
                size, size,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        parameters.gravity = Gravity.TOP | Gravity.START;

        SharedPreferences sp = getSharedPreferences("gauge", MODE_PRIVATE);
        parameters.x = sp.getInt("x", 0);
        parameters.y = sp.getInt("y", 0);

        gauge = new Gauge(SDPROGService.this);
        wm.addView(gauge, parameters);

        gauge.setOnTouchListener(new GaugeTouchListener(this, parameters, wm));
    }

    public final void pollPid() {
        long currentTime = System.currentTimeMillis();
        // Every ten seconds 0101 is reread; in between, at most one request per 1.5 s asks for
        // 010D, or 010C when 0D is unsupported or supportedPids is still null. The reply is
        // discarded and serves as a keep-alive. With both timestamps at 0, the first call reads
        // 0101.
        if (currentTime - lastPid0101Time >= 10000) {
            readPid0101();
            lastPid0101Time = currentTime;
        } else {
            if (currentTime - lastPidPollTime > 1500) {
                lastPidPollTime = currentTime;

                if (supportedPids != null && supportedPids.containsKey("0D")) {
                    sendRawCommand("010D");
                } else {
                    sendRawCommand("010C");
                }
            }
        }
    }

    public final void removeGauge() {
        // Does nothing when no gauge is attached, so it can be called from both onDestroy and the
        // broadcast receiver.
        if (gauge != null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.removeView(gauge);
            gauge = null;
        }
    }

    public final void readPid0101() {
        // Activities get PID_01 "0" so they can show that MIL and code status is unavailable.
        if (!pid0101Supported) {
            logEvent("[PID_0101]", "getPid0101 not supported");
            notifyUi(new Object[]{statusText, connection, "PID_01", "0"});
            return;
        }

        String data = sendRawCommand("0101");

        if (data == null || !data.contains("4101")) {
            return;
        }

        try {
            // Each line containing "4101" comes from one responding unit. In its first byte, the
            // high bit is the MIL flag and the low seven bits are the code count, both summed
            // across lines. For "41018305...", 0x83 gives mil 1 and dtc 3.
            String[] s = data.split("\n");
            String text;

            int size = s.length;
            milOn = 0;
            dtcCount = 0;

            int a = 0, b = 0, c = 0;
            for (int j = 0; j < size; j++) {
                if (!s[j].contains("4101")) {
                    continue;
                }

                int i = s[j].indexOf("4101") + 4;
                text = s[j].substring(i);
                int mil = (Integer.parseInt(text.substring(0, 2), 16) & 0x80) >> 7;
                int dtc = (Integer.parseInt(text.substring(0, 2), 16) & 0x7F);

                logEvent("[PID_0101]", mil + "/" + dtc);

                milOn += mil;
                dtcCount += dtc;

                if (j == 0) {
                    a = Integer.parseInt(text.substring(2, 4), 16);
                    b = Integer.parseInt(text.substring(4, 6), 16);
                    c = Integer.parseInt(text.substring(6, 8), 16);
                }
            }

            notifyUi(new Object[]{statusText, connection, "DTC_STATUS", "" + (milOn + dtcCount), "" + dtcCount});
            readMonitors(a, b, c);

        } catch (Exception ignored) {
        }
    }

    public final void readMonitors(int a, int b, int c) {
        ArrayList<MonitorStatus> spark = new ArrayList<>();
        ArrayList<MonitorStatus> compression = new ArrayList<>();

        // Bits 0 to 2 of a give the supported flag for ids 1 to 3, and bits 4 to 6 give the third
        // argument. For a = 0x15, id 1 is supported with true and id 3 with false.
        MonitorStatus isOilSystemMonitorCompression = new MonitorStatus((a & (1)) != 0, 1, (a & (0x01 << 4)) != 0);
        MonitorStatus isNO2SensorTest = new MonitorStatus((a & (0x02)) != 0, 2, (a & (0x01 << 5)) != 0);
        MonitorStatus isRedEgrEgoTest = new MonitorStatus((a & (0x04)) != 0, 3, (a & (0x01 << 6)) != 0);

        if (isOilSystemMonitorCompression.supported) {
            compression.add(isOilSystemMonitorCompression);
        }
        if (isNO2SensorTest.supported) {
            compression.add(isNO2SensorTest);
        }
        if (isRedEgrEgoTest.supported) {
            compression.add(isRedEgrEgoTest);
        }

        // For ids 4 to 11, bit n of b gives the supported flag and the same bit n of c gives the
        // third argument. Unsupported entries are left out of both lists.
        MonitorStatus isNO2SensorTestSpark = new MonitorStatus((b & 0x01) != 0, 4, (c & (0x01)) != 0);
        MonitorStatus isBoostPressureTest = new MonitorStatus((b & (1 << 1)) != 0, 5, (c & (1 << 1)) != 0);
        MonitorStatus EgrSystemTest = new MonitorStatus((b & (1 << 2)) != 0, 6, (c & (1 << 2)) != 0);
        MonitorStatus componentHeaterMonitoring = new MonitorStatus((b & (1 << 3)) != 0, 7, (c & (1 << 3)) != 0);
        MonitorStatus NO2SensorTestSpark = new MonitorStatus((b & (1 << 4)) != 0, 8, (c & (1 << 4)) != 0);
        MonitorStatus BoostPressureTest = new MonitorStatus((b & (1 << 5)) != 0, 9, (c & (1 << 5)) != 0);
        MonitorStatus ExhaustGasSensorTest = new MonitorStatus((b & (1 << 6)) != 0, 10, (c & (1 << 6)) != 0);
        MonitorStatus PmFilterTest = new MonitorStatus((b & (1 << 7)) != 0, 11, (c & (1 << 7)) != 0);

        if (isNO2SensorTestSpark.supported) {
            spark.add(isNO2SensorTestSpark);
        }
        if (isBoostPressureTest.supported) {
            spark.add(isBoostPressureTest);
        }
        if (EgrSystemTest.supported) {
            spark.add(EgrSystemTest);
        }
        if (componentHeaterMonitoring.supported) {
            spark.add(componentHeaterMonitoring);
        }
        if (NO2SensorTestSpark.supported) {
            spark.add(NO2SensorTestSpark);
        }
        if (BoostPressureTest.supported) {
            spark.add(BoostPressureTest);
        }
        if (ExhaustGasSensorTest.supported) {
            spark.add(ExhaustGasSensorTest);
        }
        if (PmFilterTest.supported) {
            spark.add(PmFilterTest);
        }

        ArrayList<ArrayList<MonitorStatus>> monitors = new ArrayList<>();
        monitors.add(compression);
        monitors.add(spark);

        // The MONITORS payload is a two-element list: the entries from a first, then those from b
        // and c.
        notifyUi(new Object[]{statusText, connection, "MONITORS", monitors});
    }

    // OBD Standard
    public final String getObdStandardName(int standard) {
        // Numbers without a case, such as 0, 5, 14 to 16, 22, 27 and anything above 33, return
        // this fallback text.
        String string = "Brak danych";

        String result = null;

        switch (standard) {
            case 1:
                result = "OBD II wg norm ustalonych przez CARB";
                break;

            case 2:
                result = "OBD wg systemu EPA";
                break;

            case 3:
                result = "OBD i OBD II";
                break;

            case 4:
                result = "OBD I";
                break;

            case 6:
                result = "EOBD";
                break;

            case 7:
                result = "EOBD i OBD II";
                break;

            case 8:
                result = "EOBD i OBD";
                break;

            case 9:
                result = "EOBD, OBD i OBD II";
                break;

            case 10:
                result = "JOBD";
                break;

            case 11:
                result = "JOBD i OBD II";
                break;

            case 12:
                result = "JOBD i EOBD";
                break;

            case 13:
                result = "JOBD, OBD II i EOBD";
                break;

            case 17:
                result = "EMD";
                break;

            case 18:
                result = "EMD+";
                break;

            case 19:
                result = "HD OBD-C";
                break;

            case 20:
                result = "HD OBD";
                break;

            case 21:
                result = "WWH OBD";
                break;

            case 23:
                result = "HD EOBD I";
                break;

            case 24:
                result = "HD EOBD I N";
                break;

            case 25:
                result = "HD EOBD II";
                break;

            case 26:
                result = "HD EOBD II N";
                break;

            case 28:
                result = "OBDBr-1";
                break;

            case 29:
                result = "OBDBr-2";
                break;

            case 30:
                result = "KOBD";
                break;

            case 31:
                result = "IOBD I";
                break;

            case 32:
                result = "IOBD II";
                break;

            case 33:
                result = "HD EOBD IV";
                break;

            default:
                result = string;
        }
        return result;
    }

    /**
     * Sorts pids by their order field, then rebuilds supportedPids, pidList and commandList from
     * scratch. For 0C (order 2), 05 (order 1) and 99 (order 3), pidList is "05,0C,99" and
     * commandList is "05,0C". The trailing commas are removed at the end.
     */
    public final void buildPidLists() {
        int n;
        supportedPids = new HashMap<String, String>();
        commandList.setLength(0);
        pidList.setLength(0);

        String pid;
        n = pids.size();
        Collections.sort(pids, new PidOrderComparator());
        ParameterData param;

        for (int i = 0; i < n; i++) {
            param = pids.get(i);
            pid = param.pidCode;

            supportedPids.put(pid, pid);

            pidList.append(param.pidCode).append(",");

            switch (param.pidCode) {
                case "0C":
                case "0D":
                case "04":
                case "05":
                case "11":
                    commandList.append(param.pidCode).append(",");
                    break;
                default:
                    break;
            }
        }

        if (commandList.length() > 0) {
            commandList.deleteCharAt(commandList.length() - 1);
        }

        if (pidList.length() > 0) {
            pidList.deleteCharAt(pidList.length() - 1);
        }
    }

    public final boolean readDtcs() {
        // Two guards make this return false, which callers treat as "nothing read": less than 12 s
        // since the last read, and a clear that is pending or running.
        if (System.currentTimeMillis() - lastDtcTime < 12 * 1000) {
            return false;
        }

        if (dtcDeleteRequested || dtcDeleteInProgress) {
            return false;
        }

        readPid0101();

        // Set before any request so the clearing branch in run() waits until the read below
        // finishes.
        readingDtc = true;

        Intent intent1 = new Intent("event-dtc-reading");
        intent1.putExtra("status", true);
        r0.a_2.a(this).c(intent1);

        logEvent("[DTC]", "START");

        // Stored codes use mode 03 and pending codes use 07. A pending code whose text equals a
        // stored code is collected and then removed from the pending list.
        ArrayList<DtcCodeInfo> codes = readDtcCodes("03");
        ArrayList<DtcCodeInfo> pending = readDtcCodes("07");

        try {
            ArrayList<DtcCodeInfo> results = new ArrayList<>();
            int n = pending.size();
            for (int i = 0; i < n; i++) {
                DtcCodeInfo pendingCode = pending.get(i);
                for (DtcCodeInfo storedCode : codes) {
                    if (pendingCode.code.compareTo(storedCode.code) == 0) {
                        results.add(pendingCode);
                    }
                }
            }

            pending.removeAll(results);
        } catch (Exception ex) {
        }

        boolean isISO = (protocolName != null && protocolName.contains("ISO 9141-2"));

        ArrayList<DtcCodeInfo> all = new ArrayList<>();
        // permanent DTC
        if (protocol != 3 && protocol != 4 && !isISO) {
            all = readDtcCodes("0A");
        }

        if (!isISO) {
            freezeFrame = null;
            try {
                logEvent("[GET FF]", "start");
                readingFreezeFrames = false;
                // Freeze-frame PID 00 returns a bitmap that is expanded to bits just as
                // readSupportedPids does. Bit i stands for PID i+1, and only codes present in both
                // pidMap and supportedPids are kept.
                String data = sendRawCommand("020000"); // get supported
                if (data == null || !data.contains("420000")) {
                    data = null;
                }
                if (data != null) {
                    String text;

                    ArrayList<ParameterData> supportedFF = new ArrayList<ParameterData>();
                    StringBuilder pidList = new StringBuilder();
                    // Drops everything up to and including "420000" and the last character of the
                    // reply before expanding the bitmap.
                    text = data.substring(data.indexOf("420000") + 6, data.length() - 1);
                    for (int i = 0; i < text.length(); i++) {
                        int b = Integer.parseInt("" + text.charAt(i), 16);
                        String str = Integer.toBinaryString(b);
                        switch (str.length()) {
                            case 1:
                                pidList.append("000");
                                break;
                            case 2:
                                pidList.append("00");
                                break;
                            case 3:
                                pidList.append("0");
                                break;
                            default:
                                break;
                        }
                        pidList.append(str);
                    }

                    boolean isInArray;
                    for (int i = 0; i < pidList.length(); i++) {
                        if (pidList.charAt(i) != '1') {
                            continue;
                        }

                        text = String.format("%02X", i + 1 + Integer.parseInt("00", 16));
                        if (pidMap.containsKey(text) && supportedPids.containsKey(text)) {
                            int iPid = Integer.parseInt(text, 16);
                            ParameterData pidData = pidMap.get(text);

                            isInArray = false;
                            for (ParameterData pd : supportedFF) {
                                if (pidData == pd) {
                                    isInArray = true;
                                    break;
                                }
                            }
                            if (!isInArray) {
                                supportedFF.add(pidData);
                                // iPid is compared as a decimal number, so 20 to 27 covers the
                                // codes "14" to "1B". Their "*" companions follow them in the
                                // list.
                                if (iPid >= 20 && iPid <= 27) {
                                    supportedFF.add(pidMap.get("*" + text));
                                }
                            }
                        }
                    }

                    // get freeze frame DTC
                    data = sendRawCommand("020200");
                    if (data == null || !data.contains("420200")) {
                        data = null;
                    }
                    if (data != null) {
                        readingFreezeFrames = true;
                        notifyFreezeFrame();
                        data = data.replace("\n", "");
                        text = data.substring(data.indexOf("420200") + 6, data.indexOf("420200") + 6 + 4);
                        freezeFrame = new DtcCodeInfo();
                        freezeFrame.parse(this, text, "02", "");
                        logEvent("[FF]", freezeFrame.code);

                        for (ParameterData sFF : supportedFF) {
                            text = sFF.pidCode;
                            if (text.contains("*")) {
                                continue;
                            }
                            // Each base PID is requested as "02" + code + "00". The text after the
                            // "42XX00" marker is prefixed with "41" + code, so decodePid's mode 01
                            // extractors read it. For "420C001AF8" the decoder sees "410C1AF8".
                            data = sendRawCommand("02" + text + "00");
                            if (data != null && (!data.contains("42" + text + "00") || data.contains("NO DATA"))) {
                                data = null;
                            }
                            if (data != null) {
                                data = data.replace("\n", "");
                                if (data.contains("42" + text + "00")) {
                                    data = data.substring(data.indexOf("42" + text + "00") + 6);
                                    ParameterData value = sFF.copy();
                                    decodePid(value, text, "41" + text + data);
                                    freezeFrame.parameters.add(value);
                                }
                            }
                        }

                        readingFreezeFrames = false;
                        notifyFreezeFrame();
                    }
                }
            } catch (Exception e) {
                // Any exception abandons the freeze-frame read and resets the flag. freezeFrame
                // keeps whatever was parsed up to that point.
                logEvent("[STATUS]", "error getFreezeFrames " + e.getMessage());
                readingFreezeFrames = false;
            }

            if (freezeFrame != null && freezeFrame.code != null) {
                boolean isInArray = false;
                for (DtcCodeInfo code : codes) {
                    if (code.code.compareTo(freezeFrame.code) == 0) {
                        isInArray = true;
                        break;
                    }
                }

                for (DtcCodeInfo code : pending) {
                    if (code.code.compareTo(freezeFrame.code) == 0) {
                        isInArray = true;
                        break;
                    }
                }

                for (DtcCodeInfo code : all) {
                    if (code.code.compareTo(freezeFrame.code) == 0) {
                        isInArray = true;
                        break;
                    }
                }

                if (!isInArray) {
                    // The freeze-frame code is added to the stored list only when it is in none of
                    // the three lists, is not "P0000" and has five characters.
                    if (freezeFrame.code.compareTo("P0000") != 0 && freezeFrame.code.length() == 5) {
                        codes.add(freezeFrame);
                    }
                }
            }
        }

        ArrayList<ArrayList<DtcCodeInfo>> output = new ArrayList<ArrayList<DtcCodeInfo>>();
        output.add(codes);
        output.add(pending);
        output.add(all);

        // The DTC_CODES payload is always three lists, in the order stored, pending, permanent;
        // any of them may be empty.
        notifyUi(new Object[]{statusText, connection, "DTC_CODES", output});

        readingDtc = false;
        Intent intent = new Intent("event-dtc-reading");
        intent.putExtra("status", false);
        r0.a_2.a(this).c(intent);
        lastDtcTime = System.currentTimeMillis();
        dtcDeleteInProgress = false;
        // lastPidPollTime 0 lets the next pollPid send a keep-alive right away. The 0101 timer
        // restarts because 0101 was read at the start of this method.
        lastPidPollTime = 0;
        lastPid0101Time = System.currentTimeMillis();
        logEvent("[DTC]", "END");
        return true;
    }

    /**
     * Assumes command is four characters, such as "410C". It returns size*2 hex characters after
     * the first match, so "410C1AF8" with size 2 gives "1AF8". A reply shorter than that throws
     * StringIndexOutOfBoundsException to the caller.
     */
    public final String extractHexBytes(String command, String data, int size) {
        if (!data.contains(command)) {
            return null;
        }
        int start = data.indexOf(command) + 4;
        return data.substring(start, start + (size * 2));
    }

    public final void notifyFreezeFrame() {
        final Intent freezeFramesIntent = new Intent("event-freeze-frames");
        freezeFramesIntent.putExtra("status", readingFreezeFrames);
        r0.a_2.a(this).c(freezeFramesIntent);
    }

    /**
     * One byte divided by 200: "B4" is 180, which gives 0.9. Integer.MAX_VALUE is the "no value"
     * sentinel that decodePid checks.
     */
    public final float getFloatValue(String command, String data) {
        String a = extractHexBytes(command, data, 1);
        if (TextUtils.isEmpty(a) || a == null) {
            return Integer.MAX_VALUE;
        }
        float r = Integer.parseInt(a, 16) / 200f;
        return r;
    }

    /**
     * Uses only the second of the two bytes, with "FF" treated as no value. "5A" is 90, and (90 -
     * 128) * 100 / 128 truncates -29.69 to -29.
     */
    public final int getTrimPercent(String command, String data) {
        String a = extractHexBytes(command, data, 2);
        if (a == null) {
            return Integer.MAX_VALUE;
        }
        a = a.substring(2);
        if (TextUtils.isEmpty(a) || a.toUpperCase().compareTo("FF") == 0) {
            return Integer.MAX_VALUE;
        }
        int r = (((Integer.parseInt(a, 16) - 128) * 100) / 128);
        return r;
    }

    /**
     * Integer percentage of the hex value: "80" gives 128 * 100 / 255, which truncates 50.2 to 50.
     */
    public final int getPercentValue(String command, String data, int i) {
        String a = extractHexBytes(command, data, i);
        if (TextUtils.isEmpty(a) || a == null) {
            return Integer.MAX_VALUE;
        }
        int r = (Integer.parseInt(a, 16) * 100) / 255;
        return r;
    }


    @SuppressLint("DefaultLocale")
    public final void decodePid(ParameterData parameter, String pid, String data) {
        String text;
        int value = Integer.MAX_VALUE;
        float floatValue = Integer.MAX_VALUE;
        float floatValue2 = Integer.MAX_VALUE;

        switch (pid) {
            case "03": {
                text = extractHexBytes("4103", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;
            }
            case "04":
                text = extractHexBytes("4104", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    // A byte scaled to percent: 0x80 gives 128 * 100 / 255, about 50.2.
                    floatValue = Integer.parseInt(text, 16) * 100f / 255;
                }
                break;
            case "05":
                text = extractHexBytes("4105", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16) - 40;
                }
                break;

            case "06":
                text = extractHexBytes("4106", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    // Centered on 128 and scaled to percent: 0x90 gives (144 - 128) * 100 / 128 =
                    // 12.5.
                    value = Integer.parseInt(text, 16);
                    value -= 128;
                    floatValue = value * 100f / 128f;
                }

                break;
            case "07":
                text = extractHexBytes("4107", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                    value -= 128;
                    floatValue = value * 100f / 128f;
                }

                break;
            case "08":
                text = extractHexBytes("4108", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                    value -= 128;
                    floatValue = value * 100f / 128f;
                }

                break;
            case "09":
                text = extractHexBytes("4109", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                    value -= 128;
                    floatValue = value * 100f / 128f;
                }

                break;
            case "0F":
                text = extractHexBytes("410F", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                    value -= 40;
                }

                break;
            case "10":
                text = extractHexBytes("4110", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    // Integer division drops the fraction: 0x0190 is 400, which gives 4.
                    value = Integer.parseInt(text, 16) / 100;
                }
                break;
            case "11":
                value = getPercentValue("4111", data, parameter.byteCount);
                break;
            case "0E":
                text = extractHexBytes("410E", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    // 0x90 gives 144 / 2 - 64 = 8.
                    floatValue = Integer.parseInt(text, 16) / 2f - 64f;
                }
                break;

            case "0C":
                text = extractHexBytes("410C", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16) / 4;
                }
                break;
            case "0D":
                text = extractHexBytes("410D", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;

            case "0B":
                text = extractHexBytes("410B", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;
            case "21":
                text = extractHexBytes("4121", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = (Integer.parseInt(text, 16));
                }
                break;
            case "22":
                text = extractHexBytes("4122", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    floatValue = Integer.parseInt(text, 16) * 0.079f;
                }
                break;
            case "33":
                text = extractHexBytes("4133", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = (Integer.parseInt(text, 16));
                }
                break;
            case "42":
                text = extractHexBytes("4142", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    // 0x3A98 is 15000, which gives 15.0.
                    floatValue = Integer.parseInt(text, 16) / 1000f;
                }
                break;
            case "44":
                // Always reads two bytes, whatever byteCount says. 0x8000 gives 1.0.
                text = extractHexBytes("4144", data, 2);
                if (!TextUtils.isEmpty(text) && text != null) {
                    floatValue = Integer.parseInt(text, 16) / 32768f;
                }
                break;
            case "46":
                text = extractHexBytes("4146", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                    value -= 40;
                }
                break;
            case "4D":
                text = extractHexBytes("414D", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;
            case "4E":
                text = extractHexBytes("414E", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;
            case "1A":
                // Display mode 0 shows the one-byte value divided by 200; any other mode shows the
                // second byte as a percentage through getTrimPercent.
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("411A", data);
                } else {
                    value = getTrimPercent("411A", data);
                }
                break;
            case "1B":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("411B", data);
                } else {
                    value = getTrimPercent("411B", data);
                }
                break;
            case "2F":
                value = getPercentValue("412F", data, parameter.byteCount);
                break;
            case "19":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4119", data);
                } else {
                    value = getTrimPercent("4119", data);
                }
                break;
            case "18":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4118", data);
                } else {
                    value = getTrimPercent("4118", data);
                }
                break;
            case "17":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4117", data);
                } else {
                    value = getTrimPercent("4117", data);

                }
                break;
            case "16":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4116", data);
                } else {
                    value = getTrimPercent("4116", data);
                }
                break;
            case "15":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4115", data);
                } else {
                    value = getTrimPercent("4115", data);
                }
                break;
            case "14":
                if (parameter.displayMode == 0) {
                    floatValue = getFloatValue("4114", data);
                } else {
                    value = getTrimPercent("4114", data);
                }
                break;

            case "24":
            case "25":
            case "26":
            case "27":
            case "28":
            case "29":
            case "2A":
            case "2B":
                // Four bytes: the first pair times 1/32768 and the second pair times 1/8192. For
                // "80000800", 0x8000 gives 1.0 and 0x0800 gives 0.25, which precision 2 formats as
                // "1.000/0.250".
                text = extractHexBytes("41" + pid, data, 4);
                if (!TextUtils.isEmpty(text) && text != null) {
                    floatValue = 0.000030517578f * (Integer.parseInt(
                            text.substring(0, 2), 16) * 256f + Integer.parseInt(
                            text.substring(2, 4), 16));
                }
                text = extractHexBytes("41" + pid, data, 4);
                if (!TextUtils.isEmpty(text) && text != null) {
                    floatValue2 = 0.0001220703f * (Integer.parseInt(
                            text.substring(4, 6), 16) * 256f + Integer.parseInt(
                            text.substring(6, 8), 16));
                }
                break;

            case "6F":
                text = extractHexBytes("416F", data, parameter.byteCount);
                if (!TextUtils.isEmpty(text) && text != null) {
                    value = Integer.parseInt(text, 16);
                }
                break;

            // Estimates fuel use from values already decoded into other pidMap entries; nothing is
            // sent. The factor is 3355, or 3141 when the "fuel_type" preference is 2. Below 15 the
            // result is per hour; otherwise it is per 100 km. With code "10" holding "4" and speed
            // "0", the result is 4 * 3355 / 10000 = 1.342 l/h.
            case "99": {
                SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
                boolean isDiesel = sp.getInt("fuel_type", 0) == 2;
                float aVal = 3355f;
                if (isDiesel) {
                    aVal = 3141;
                }

                ParameterData rpmParam = pidMap.get("10");
                ParameterData speedParam = pidMap.get("0D");

                if (rpmParam != null && speedParam != null) {
                    if (rpmParam.value == null || speedParam.value == null) {
                        break;
                    }

                    try {
                        float rpmValue = Float.parseFloat(rpmParam.value);
                        int speedValue = Integer.parseInt(speedParam.value);

                        if (speedValue < 15) {
                            parameter.unit = "l/h";
                            floatValue = rpmValue * aVal / 10000;
                        } else {
                            parameter.unit = "l/100km";
                            // At speed 50 the same value gives 4 * 3355 / 5000 = 2.684 l/100km.
                            floatValue = rpmValue * aVal / (speedValue * 100);
                        }


                    } catch (NumberFormatException e) {
                        break;
                    }


                } else {
                    // Without "10", the estimate is built from the 0C, 0F, 0B and 0D values. The
                    // 0C value must parse as an integer, or the NumberFormatException leaves the
                    // result at "-". For 1200, 100 and 27, maf is about 11.15, which gives roughly
                    // 3.74 l/h when stationary.
                    rpmParam = pidMap.get("0C");
                    ParameterData atmParam = pidMap.get("0F");

                    ParameterData mapParam = pidMap.get("0B");

                    if (rpmParam == null || atmParam == null || mapParam == null || speedParam == null) {
                        break;
                    }

                    if (rpmParam.value == null) {
                        break;
                    }

                    if (speedParam.value == null || atmParam.value == null || mapParam.value == null) {
                        break;
                    }

                    try {

                        int speedValue = Integer.parseInt(speedParam.value);
                        float rpmValue = Integer.parseInt(rpmParam.value);
                        float mafValue = ((rpmValue / 120) * 1.2f / 1000) * 80 / 100;
                        float mapValue = Float.parseFloat(mapParam.value);
                        float atmValue = Float.parseFloat(atmParam.value);
                        float maf = ((mafValue * mapValue * 1000) / (atmValue + 273)) * 28.97f / 8.314f; //avg air molar mass=28.97, gas constant=8.314

                        if (speedValue < 15) {
                            parameter.unit = "l/h";
                            floatValue = maf * aVal / 10000;
                        } else {
                            parameter.unit = "l/100km";
                            floatValue = maf * aVal / (speedValue * 100);
                        }
                    } catch (NumberFormatException e) {
                        break;
                    }
                }

                break;
            }

            default:
                break;
        }

        // decode the matching "*" entry as well
        if (!parameter.pidCode.contains("*")) {
            // Only base codes between decimal 20 and 27 ("14" to "1B") have companions. The
            // matching "*" entry in pids is decoded from the same reply; its own code contains
            // "*", so the recursion stops there.
            int iPid = Integer.parseInt(parameter.pidCode, 16);
            int n = pids.size();
            if (iPid >= 20 && iPid <= 27) {
                for (int i = 0; i < n; i++) {
                    ParameterData pidData = pids.get(i);
                    if (pidData.pidCode.compareTo("*" + parameter.pidCode) != 0) {
                        continue;
                    }
                    try {
                        decodePid(pidData, parameter.pidCode, data);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }

        // integer results are formatted like float ones
        if (floatValue == Integer.MAX_VALUE) {
            floatValue = value;
        }

        // Precision 1 gives one decimal; a higher precision gives two decimals, or a "%.3f/%.3f"
        // pair when a second value exists; precision 0 truncates to an integer. Commas from the
        // default locale become dots, so 12.5 shown as "12,5" is stored as "12.5".
        if (floatValue != Integer.MAX_VALUE) {
            if (parameter.precision > 0) {
                if (parameter.precision == 1) {
                    parameter.value = String.format("%.1f", floatValue);
                } else if (floatValue2 != Integer.MAX_VALUE) {
                    parameter.value = String.format("%.3f/%.3f", floatValue, floatValue2);
                } else {
                    parameter.value = String.format("%.2f", floatValue);
                }
                parameter.value = parameter.value.replace(",", ".");

            } else {
                parameter.value = "" + ((int) floatValue);
            }
        } else {
            // Both sentinels unchanged means nothing was decoded, so the parameter shows "-".
            parameter.value = "-";
        }

        parameter.value = parameter.value.replace("\u2212", "-");
    }

    public final void queryPid(ParameterData pid) {
        String data;
        String command;

        String pidCode = pid.pidCode.replace("*", "");
        // The fuel estimate is computed locally from other PIDs' values and never sent to the
        // vehicle.
        if (pid.pidCode.compareTo("99") == 0) {
            try {
                decodePid(pid, pidCode, "");
            } catch (Exception e) {
            }
            return;
        }
        // A "*" entry is skipped when its base PID is active, because decoding the base already
        // fills the companion.
        if (pid.pidCode.contains("*")) {
            int n = pids.size();
            for (int i = 0; i < n; i++) {
                ParameterData item = pids.get(i);
                if (item.pidCode.compareTo(pidCode) == 0) {
                    if (item.active) {
                        return;
                    }
                }
            }
        }

        command = "01" + pidCode;

        data = sendRawCommand(command);

        if (data == null) {
            return;
        }

        // Only an exact "NO DATA" reply is skipped here. Other error text reaches decodePid, where
        // the missing marker leaves the value as "-".
        if (data.equals("NO DATA")) {
            return;
        }

        data = data.replace(" ", "");

        try {
            // Decode errors are swallowed, so the parameter keeps its value when a reply is
            // malformed.
            decodePid(pid, pidCode, data);
            r0.a_2.a(this).c(newCalcIntent);

        } catch (Exception ignored) {
        }
    }

    public final ArrayList<DtcCodeInfo> readDtcCodes(String command) {
        String mode = command;
        ArrayList<String> codes = new ArrayList<String>();

        String data = null;
        String text = null;

        if (!TextUtils.isEmpty(text)) {
            data = null;
        } else {
            // The request is sent on every call, since text is always null at this point.
            data = sendRawCommand(command);
        }

        if (data != null) {
            data = data.replace(" ", "");
            String[] values = data.trim().split("\n");
            String code;

            // A bare three-character reply is padded with a leading zero and kept unless it reads
            // "0000".
            if (data.length() == 3) {
                String s = "0" + data;
                if (s.compareTo("0000") != 0) {
                    codes.add(s);
                }
            }

            // For protocols up to 5, each line with the reply marker ("43" for "03", "47" for
            // "07", "4A" for "0A") is cut into four-character codes after the marker, skipping
            // "0000". A partial group at the end of a line is dropped.
            if (protocol <= 5) {
                for (String value : values) {

                    if (!value.contains("4" + mode.charAt(1))) {
                        continue;
                    }

                    int loc = value.indexOf("4" + mode.charAt(1)) + 2;
                    if (loc == -1) {
                        continue;
                    }

                    while (loc < value.length()) {
                        if (loc + 4 <= value.length()) {
                            code = value.substring(loc, loc + 4);
                            if (code.compareTo("0000") != 0) {
                                codes.add(code);
                                logEvent("[DTC]", code);
                            }
                        }
                        loc += 4;
                    }
                }
            } else if (protocol == 6 || protocol == 8 || protocol == 7 || protocol == 9) {

                ArrayList<StringBuilder> frames = new ArrayList<StringBuilder>();
                String pattern = "4" + mode.charAt(1);
                try {
                    StringBuilder frame = null;
                    int remaining = 0;
                    for (String value : values) {
                        value = value.trim();
                        int loc = value.indexOf(pattern) + 2;
                        // Lines of three characters or fewer are skipped. indexOf returns -1 for
                        // continuation lines, so loc is 1 for them.
                        if (loc + 2 >= value.length()) {
                            continue;
                        }

                        if (value.contains(pattern) && remaining == 0) {
                            frame = new StringBuilder();
                            frames.add(frame);
                            data = value.substring(loc);
                            remaining = Integer.valueOf(data.substring(0, 2), 16) * 4;
                            data = data.substring(2);
                            if (remaining < data.length()) {
                                data = data.substring(0, remaining);
                                remaining = 0;
                            } else {
                                remaining -= data.length();
                            }
                            frame.append(data);
                        } else if (frame != null) {
                            // A continuation line is cut off once the expected length is reached.
                            // The rest goes into the current frame, and the remaining count is
                            // reduced.
                            if (remaining > 0 && remaining - value.length() <= 0) {
                                data = value.substring(0, remaining);
                                remaining = 0;
                            } else {
                                data = value;
                                remaining -= value.length();
                            }
                            frame.append(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (frames.size() > 0) {
                    for (StringBuilder frame : frames) {
                        data = frame.toString();
                        int n = data.length();
                        int loc = 0;
                        while (loc < n) {
                            try {
                                code = data.substring(loc, loc + 4);
                                if (code.compareTo("0000") != 0) {
                                    codes.add(code);
                                    logEvent("[DTC]", code);
                                }
                            } catch (Exception e) {
                                logEvent("[STATUS]", "error generateCanErrors " + data);
                            }
                            loc += 4;

                        }
                    }
                }
            }
        }

        ArrayList<DtcCodeInfo> dtcList = new ArrayList<DtcCodeInfo>();
        // Each four-character code is turned into a DtcCodeInfo using the mode and the current
        // dtcOption setting. A code that fails to parse is dropped silently.
        for (String code : codes) {
            if (code.length() == 4 && !code.equals("0000")) {
                try {
                    DtcCodeInfo pair = new DtcCodeInfo();
                    AppSettings settings = new AppSettings(this);
                    pair.parse(this, code, mode, (String) settings.dtcOption.value);
                    dtcList.add(pair);
                } catch (Exception e) {
                }
            }

        }

        return dtcList;
    }

    /**
     * Wyzerowanie błędów
     */
    public boolean dtcDeleteRequested = false;
    /**
     * Both flags are cleared by disconnect(). readDtcs clears only this one.
     */
    public boolean dtcDeleteInProgress = false;

    /**
     * While true, run() reads codes through readDtcs instead of polling live values. disconnect()
     * clears it.
     */
    public boolean pollingPaused = false;
    /**
     * Blocks the connection check and the extra pollPid in run() while true.
     */
    public boolean monitoringPaused = false;

    /**
     * Set only by readSupportedPids when the matching PID bit appears, and cleared by
     * disconnect(). Nothing clears them between probes of different protocols.
     */
    public boolean pid0101Supported = false;
    public boolean obdStandardSupported = false;
    public boolean pid20Supported = false;
    public boolean pid40Supported = false;
    public boolean pid60Supported = false;

    /**
     * run() sends "AT CV " plus voltageCode once when this is set, then clears it.
     */
    public boolean setVoltageRequested = false;
    public String voltageCode = "0000";

    /**
     * Requests the support bitmap starting at startPid. Each set bit i maps to PID startPid + i +
     * 1, which sets support flags and adds known codes to pids once, with companions. For start
     * "00" and bitmap "BE1FA813", 'B' (1011) yields 01, 03 and 04.
     */
    public final String readSupportedPids(String startPid) {

        if (connection == null) {
            return null;
        }

        String data = sendRawCommand("01" + startPid);

        if (data != null && data.contains("41")) {
            data = data.replace(" ", "");
        }

        if (data == null) {
            return null;
        }

        if (connection != null) {
            logEvent("[PIDS]", data);
        }

        // "SEARCHING" is returned as is, and error replies give null. A reply containing "OK"
        // anywhere also counts as an error.
        if (data.contains("SEARCHING")) {
            return "SEARCHING";
        } else if (data.contains("NO DATA") || data.contains("ERROR") || data.contains("INIT") || data.contains("BUS INIT") || data.contains("OK")) {
            logEvent("[PIDS]", "error " + data);
            return null;
        } else if (!data.contains("41")) {
            return null;
        }

        StringTokenizer strToken = new StringTokenizer(data.replace(" ", ""), "\n");
        while (strToken.hasMoreElements()) {
            data = (String) strToken.nextElement();

            int i = data.indexOf("41" + startPid);
            // The first line without the "41" + startPid marker returns "OK" right away and skips
            // the lines after it. run() treats "OK" as a non-null reply.
            if (i == -1) {
                return "OK";
            }

            i += 4;
            try {
                data = data.substring(i, i + 8);
                logEvent("[PIDS]", "short " + data);
            } catch (Exception e) {
                data = data.substring(i);
            }

            StringBuilder bits = new StringBuilder();
            for (i = 0; i < data.length(); i++) {
                int iTest = 0;
                try {
                    // A non-hex character counts as 0 and adds four zero bits, so the PID
                    // positions after it stay aligned.
                    iTest = Integer.parseInt("" + data.charAt(i), 16);
                } catch (Exception e) {
                    // ignore
                }
                String str = Integer.toBinaryString(iTest);
                switch (str.length()) {
                    case 1:
                        bits.append("000");
                        break;
                    case 2:
                        bits.append("00");
                        break;
                    case 3:
                        bits.append("0");
                        break;
                    default:
                        break;
                }
                bits.append(str);
            }

            String found;
            for (i = 0; i < bits.length(); i++) {
                if (bits.charAt(i) != '1') {
                    continue;
                }
                found = String.format("%02X", i + 1 + Integer.parseInt(startPid, 16));

                if (found.compareTo("20") == 0) {
                    pid20Supported = true;
                }

                if (found.compareTo("40") == 0) {
                    pid40Supported = true;
                }

                if (found.compareTo("60") == 0) {
                    pid60Supported = true;
                }

                if (found.compareTo("01") == 0) {
                    pid0101Supported = true;
                }

                if (found.compareTo("1C") == 0) {
                    obdStandardSupported = true;
                }

                if (!pidMap.containsKey(found)) {
                    continue;
                }

                logEvent("[PID]", found);

                int iPid = Integer.parseInt(found, 16);
                ParameterData pidData = pidMap.get(found);

                boolean isInArray = false;
                for (ParameterData pid : pids) {
                    if (pidData == pid) {
                        isInArray = true;
                        break;
                    }
                }
                if (isInArray) {
                    continue;
                }

                // add PID
                pids.add(pidData);
                if (iPid >= 20 && iPid <= 27) {
                    pids.add(pidMap.get("*" + found));
                }
            }
        }
        // The "99" fuel estimate is added when the "fuel_type" preference is 1 or 2 and the table
        // has the entry, after at least one PID was found.
        if (pids.size() > 0) {
            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            int fuelType = sp.getInt("fuel_type", 0);
            ParameterData lphPid = pidMap.get("99");
            if (fuelType > 0 && fuelType < 3 && lphPid != null) {
                boolean isInArray = false;
                for (ParameterData pid : pids) {
                    if (lphPid == pid) {
                        isInArray = true;
                        break;
                    }
                }
                if (!isInArray) {
                    pids.add(lphPid);
                }
            }
        }
        // Returns the hex text of the last line parsed, at most 8 characters. run() looks for
        // patterns in it to detect extended vehicles.
        return data;
    }


    /**
     * Removes the "*" entries of the PIDs whose Mode 01 response contains FF.
     */
    public final void removeUnsupportedPids() {
        ArrayList<ParameterData> list = new ArrayList<>();

        // Only base codes between decimal 20 and 27 are queried. Any reply containing "FF" removes
        // that code's "*" companions, which are collected first so the list is not changed while
        // it is being scanned.
        int n = pids.size();
        for (int i = 0; i < n; i++) {
            ParameterData pid = pids.get(i);

            if (pid.pidCode.contains("*")) {
                continue;
            }

            int iPid = Integer.parseInt(pid.pidCode, 16);
            if (iPid < 20 || iPid > 27) {
                continue;
            }

            String data = sendRawCommand("01" + pid.pidCode);
            if (data == null) {
                continue;
            }

            if (!data.contains("FF")) {
                continue;
            }

            for (int l = 0; l < n; l++) {
                ParameterData child = pids.get(l);
                if (child == null) {
                    continue;
                }
                if (child.pidCode.compareTo("*" + pid.pidCode) != 0) {
                    continue;
                }
                list.add(child);
            }
        }
        if (list.size() > 0) {
            pids.removeAll(list);
        }
    }

    public final void disconnect() {
        // Logged first, because logEvent stops working once connection is null below.
        logEvent("[STATUS]", "[Disconnect]");

        milOn = 0;
        dtcCount = 0;
        protocolFound = false;
        vin = null;
        obdStandard = null;
        dtcDeleteRequested = false;
        dtcDeleteInProgress = false;
        pollingPaused = false;
        monitoringPaused = false;
        pid0101Supported = false;
        obdStandardSupported = false;
        pid20Supported = false;
        pid40Supported = false;
        pid60Supported = false;
        gaugePid = null;
        // State 101 ends run()'s loop on its next check, whichever thread called this method.
        connectionState = 101;
        statusText = getString(R.string.not_connected);
        protocol = -1;
        searchRequested = false;
        interfaceFound = false;

        if (connection != null && connection.connected) {
            connection.close();
        }
        connection = null;
        worker = null;
        // A fresh table and list replace the old ones, so values decoded during the session are
        // discarded and every PID starts inactive again.
        pidMap = new HashMap<>();
        pids = new ArrayList<>();
        loadPidTable(SDPROGService.this, pidMap);
        // interfaceFound is false by now, so only the state notification is sent, without
        // CONNECTED or CONNECTING.
        notifyConnectionState();
    }

    /**
     * Sends a command to the interface, trying twice more if there is no response.
     */
    public final String sendCommand(String command) {
        try {
            if (connection != null) {
                // The current header is passed with every attempt. Any exception is printed and
                // turned into a null reply.
                String response = connection.send(command, 0, header);

                // Try again if no response
                if (response == null) {
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException ignored) {
                    }
                    response = connection.send(command, 0, header);
                    if (response == null) {
                        try {
                            Thread.sleep(0);
                        } catch (InterruptedException ignored) {
                        }
                        response = connection.send(command, 0, header);
                    }
                }
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String sendRawCommand(String command) {
        // Makes one attempt with no retry. Exceptions from send propagate to the caller.
        return connection != null ? connection.send(command, 0, header) : null;
    }

    public final String stripPrefix(String s, String prefix) {
        // Everything up to and including the first occurrence of the prefix is removed:
        // "7E8490201AB" with "490201" gives "AB". Text without the prefix is returned unchanged.
        int startIndex = s.indexOf(prefix);
        if (startIndex != -1) {
            return s.substring(startIndex + prefix.length());
        }
        return s;
    }

    public final void notifyConnectionState() {
        // Always sends the state. CONNECTED follows when the interface was found, CONNECTING when
        // the session is active without one, and nothing more otherwise.
        postToActivities(connectionState, statusText, connection);

        if (interfaceFound) {
            notifyUi(new Object[]{statusText, connection, "CONNECTED"});
        } else {
            if (connectionState == 100) {
                notifyUi(new Object[]{statusText, connection, "CONNECTING"});
            }
        }
    }

    /**
     * Orders entries by ascending order field. Collections.sort is stable, so entries with equal
     * order keep their discovery order.
     */
    public static final class PidOrderComparator implements Comparator {
        @Override
        public final int compare(Object obj0, Object obj1) {
            ParameterData pid0 = (ParameterData) obj0;
            ParameterData pid1 = (ParameterData) obj1;
            return Integer.compare(pid0.order, pid1.order);
        }
    }
}

package belvafen.sdprog;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import app.api.ConnectionType;
import app.api.ServiceCommandBinder;
import app.ui3.ParameterPickerDialog;
import belvafen.sdprog.activities.MainActivity;
import belvafen.sdprog.manager.SDPROGService;
import emulator.AdapterServer;
import emulator.SimulatedCar;
import server.BackendForTests;

/**
 * The app as a user has it after login (the prefs the app writes then; its notices seen): MainActivity
 * with its OBD service bound as Android would, connected from the connection screen over Wi-Fi to
 * the adapter stand-in's car on 127.0.0.1.
 */
public final class ConnectedCar implements AutoCloseable {

    public final SimulatedCar car;
    public final AdapterServer adapter;
    public final MainActivity activity;

    /** Test classes that use a ConnectedCar extend this: the backend stand-in is up before the Application starts. */
    public ConnectedCar(SimulatedCar car) throws IOException {
        this(car, ConnectionType.WIFI, true);
    }

    /**
     * Over Wi-Fi the adapter stand-in serves TCP; over USB it is an attached USB serial device. With
     * adapterUp false the adapter is gone before Connect is pressed, and nothing waits for the car.
     */
    public ConnectedCar(SimulatedCar car, ConnectionType type, boolean adapterUp) throws IOException {
        this.car = car;
        adapter = new AdapterServer(car, 0);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("session", 0).edit().putString("token", "token").putString("refresh", "refresh").commit();
        app.getSharedPreferences("license", 0).edit().putLong("timestamp", ShadowSystem.currentTimeMillis()).commit();
        app.getSharedPreferences("AppPref", 0).edit().putBoolean("demoMode", false).putBoolean("alert_start_info", true)
                .putBoolean("alert_params", true).putBoolean("alert_clocks", true).putBoolean("ConnectionTypeDialogFragment", true).commit();
        app.getSharedPreferences("SDPROG", 0).edit().putBoolean("accu_info", false).commit();
        app.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", BackendForTests.backend.baseUrl())
                .putInt("connection", type.ordinal())
                .putString("ip", "127.0.0.1").putString("port", String.valueOf(adapter.getPort())).commit();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The device plays the app's sounds (Robolectric knows no media by itself).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric starts no service on bindService: it is created and its binder handed over, as Android would.
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        if (type == ConnectionType.USB) plugInUsbAdapter(app);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (type == ConnectionType.USB) workUsbCable(service);
        open(0);
        if (!adapterUp) adapter.close();
        activity.findViewById(R.id.btn_connect).performClick();
        if (adapterUp) until(() -> activity.activeConnection() != null);
    }

    /**
     * A USB serial adapter with a bulk IN endpoint of 1-byte packets (Robolectric completes a queued
     * read only once it is full) and a bulk OUT endpoint, attached with the app's permission.
     */
    private static void plugInUsbAdapter(Application app) {
        UsbInterface serial = new UsbInterface(0, 0, "serial", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        serial.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "adapter", 0, 50);
        configuration.setInterfaces(new Parcelable[]{serial});
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class, from(String.class, "/dev/bus/usb/001/002"),
                from(int.class, 0x0403), from(int.class, 0x6001), from(int.class, 0), from(int.class, 0), from(int.class, 0),
                from(String.class, "ELM"), from(String.class, "OBD-II adapter"), from(String.class, "1.0"),
                from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                from(IUsbSerialReader.class, new IUsbSerialReader.Default()), from(boolean.class, false),
                from(boolean.class, false), from(boolean.class, false), from(boolean.class, false), from(boolean.class, false));
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
    }

    /** The host's part of the cable: what the app sends goes to the adapter stand-in, its answers come back IN. */
    private void workUsbCable(SDPROGService service) {
        Thread cable = new Thread(() -> {
            try {
                UsbDeviceConnection connection = null;
                while (connection == null) {
                    Thread.sleep(10);
                    if (service.getUsbPort() != null) connection = ReflectionHelpers.getField(service.getUsbPort(), "connection");
                }
                InputStream sent = shadowOf(connection).getOutgoingDataStream();
                StringBuilder line = new StringBuilder();
                // The host's pipes wake their reader only on a flush, or after a second: what the app
                // sent is looked for every millisecond, and what comes IN is flushed.
                for (int c = 0; c != -1; c = sent.available() > 0 ? sent.read() : 0) {
                    if (c == 0) {
                        Thread.sleep(1);
                    } else if (c != '\r') {
                        line.append((char) c);
                    } else if (line.length() > 0) {
                        byte[] answer = adapter.adapter.handle(line.toString().trim()).getBytes(StandardCharsets.US_ASCII);
                        line.setLength(0);
                        UsbRequest reader = readerOf(connection);
                        shadowOf(connection).writeIncomingData(answer);
                        ((OutputStream) ReflectionHelpers.getField(Shadow.extract(reader), "incomingDataPipedOutputStream")).flush();
                    }
                }
            } catch (Exception e) {
                // the app closed the port
            }
        }, "usb-cable");
        cable.setDaemon(true);
        cable.start();
    }

    /** The app's read request on the IN endpoint, once it has made one. */
    private static UsbRequest readerOf(UsbDeviceConnection connection) throws InterruptedException {
        while (true) {
            try {
                return connection.requestWait();
            } catch (IllegalStateException notYet) {
                Thread.sleep(1);
            }
        }
    }

    /** Opens the screen of a drawer row and returns it. */
    public Fragment open(int row) {
        ListView rows = activity.findViewById(R.id.list_drawer);
        rows.performItemClick(null, row, row);
        pump(50);
        return shown();
    }

    /** Taps the row of a parameter in a shown parameter picker. */
    public void pick(ParameterPickerDialog picker, String pid) {
        ListView rows = listIn(picker.requireDialog().getWindow().getDecorView());
        for (int i = 0; i < rows.getCount(); i++) {
            if (picker.selectedParameters.get(i).pid.equals(pid)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        pump(50);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Lets the service and the main thread run for ms milliseconds (the device clock keeps up). */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until done holds; fails after 60 s. */
    public void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    @Override
    public void close() throws IOException {
        ((ServiceCommandBinder) activity.commandListener).handleCommand(2);
        adapter.close();
    }
}

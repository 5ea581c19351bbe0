package utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Small helpers of the screens: lists, bonded adapters, language positions. */
public final class AppUtils {
    /** Language codes in the order of the settings' language list. */
    public static final List<String> LANGUAGES = Arrays.asList(
            "pl", "en", "ro", "hu", "hi", "es", "pt", "de", "ru", "bg", "bs", "cs", "hr", "sk", "sr");

    private AppUtils() {
    }

    public static List<String> asList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The phone's paired Bluetooth devices; empty without an adapter. */
    public static Set<BluetoothDevice> getBondedDevices(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) {
            return Collections.emptySet();
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        return devices != null ? devices : Collections.<BluetoothDevice>emptySet();
    }

    /** Position of a language code in the settings' list; unknown codes give English. */
    public static int getLanguageIndex(String code) {
        int index = LANGUAGES.indexOf(code);
        return index >= 0 ? index : LANGUAGES.indexOf("en");
    }
}

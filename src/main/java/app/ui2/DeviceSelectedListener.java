/*
 * Handles the chosen paired device: connects through MainActivity when the pair has a value, and
 * when remember is set stores the device's address and name in the "settings" preferences.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.KeyValuePair;
import app.ui3.SelectionListener;

import belvafen.sdprog.activities.MainActivity;

/**
 * The paired-device chooser's result: connects to the chosen adapter and, when the checkbox is
 * checked, remembers it for the next connection.
 */
public final class DeviceSelectedListener implements SelectionListener {
    public final MainActivity activity;

    public DeviceSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(KeyValuePair keyValuePair, boolean remember) {
        // A null pair or value skips the connect, but the remember step still runs.
        if (keyValuePair != null && keyValuePair.value != null) {
            activity.connect(keyValuePair.value);
        }
        if (remember) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
            // The pair's value is saved as the address and its key as the name; for a null pair
            // both are written as null.
            editor.putString("btAddress", keyValuePair != null ? keyValuePair.value : null);
            editor.putString("btName", keyValuePair != null ? keyValuePair.key : null);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        }
    }
}

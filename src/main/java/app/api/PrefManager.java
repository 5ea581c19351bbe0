package app.api;

import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file, read directly through prefs/preferences
 * (both name the same file) or through the boolean helpers.
 */
public final class PrefManager {

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    public PrefManager(SharedPreferences preferences) {
        this.prefs = preferences;
        this.preferences = preferences;
    }

    // An unset flag reads as false.
    public final boolean getBoolean(String key) {
        return this.preferences.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public final void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }
}

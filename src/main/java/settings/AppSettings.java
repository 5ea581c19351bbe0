/*
 * Loads the welcome-screen flag from the SDPROG_PREFS preferences when constructed. save writes
 * the current value back under the same key.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The first-run settings kept in the "SDPROG_PREFS" file. */
public final class AppSettings {
    public boolean showWelcome;

    public AppSettings(Context context) {
        // Defaults to true when the key was never stored, so the welcome screen shows on first
        // run.
        showWelcome = context.getSharedPreferences("SDPROG_PREFS", Context.MODE_PRIVATE).getBoolean("showWelcomeScreen", true);
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SDPROG_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showWelcomeScreen", showWelcome);
        // apply writes to disk in the background, although later reads in the process already see
        // the new value.
        editor.apply();
    }
}

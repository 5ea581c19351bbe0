package app.ui2;

import android.content.SharedPreferences;

import app.ui3.ConfirmListener;

/**
 * Confirm callback of the battery test's first-visit notice: confirming stores accu_info = false
 * in the given preferences, so the notice is not shown again.
 */
public final class VoidActionMapLambda implements ConfirmListener {
    public final SharedPreferences prefs;

    public VoidActionMapLambda(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onConfirm() {
        prefs.edit().putBoolean("accu_info", false).apply();
    }
}

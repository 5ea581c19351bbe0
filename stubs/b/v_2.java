// Stand-in for androidx.activity.OnBackPressedCallback under its obfuscated name b.v_2: starts
// disabled; e(enabled) is setEnabled.
package b;

import androidx.activity.OnBackPressedCallback;

public abstract class v_2 extends OnBackPressedCallback {
    public v_2() {
        super(false);
    }

    public v_2(boolean enabled) {
        super(enabled);
    }

    /** setEnabled */
    public void e(boolean enabled) {
        setEnabled(enabled);
    }
}

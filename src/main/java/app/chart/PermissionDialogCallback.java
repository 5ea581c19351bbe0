/*
 * Acts as one callback object for three listener interfaces on a SettingsFragment. callbackType
 * only changes how onItemPicked behaves. onConfirm requests the fine location permission through
 * the fragment's launcher. onItemSelected stores the chosen key/value pair as the current device
 * and shows it as "key (value)".
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import databinding.InfoBinding;
import app.ui3.ConfirmListener;
import app.ui3.SelectionListener;
import app.model.KeyValuePair;
import app.ui.OnItemPickListener;

public final class PermissionDialogCallback implements ConfirmListener, OnItemPickListener, SelectionListener {
    public final int callbackType;
    public final SettingsFragment fragment;

    public PermissionDialogCallback(SettingsFragment settingsFragment, int n) {
        this.callbackType = n;
        this.fragment = settingsFragment;
    }

    @Override
    public void onItemPicked(int position, Object object) {
        switch (this.callbackType) {
            // Type 1 ignores both the position and the picked object and only saves the settings.
            case 1:
                this.fragment.saveSettings();
                return;
            default: {
                SettingsFragment fragment = this.fragment;
                // When deviceType is not 0, list positions map differently: 0 becomes 3, and
                // any other position becomes 0.
                if (fragment.deviceType != 0) {
                    // Example: when deviceType is 1, a pick at position 0 becomes layout 3, and
                    // positions 1 or 2 become layout 0.
                    position = position == 0 ? 3 : 0;
                }
                fragment.updateConnectionLayout(position);
                fragment.saveSettings();
                return;
            }
        }
    }

    @Override
    public void onConfirm() {
        // Throws a Kotlin UninitializedPropertyAccessException if the fragment's launcher has not
        // been assigned before the dialog is confirmed.
        j0.s_2 launcher = this.fragment.permissionLauncher;
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("launcherPermission");
            throw null;
        }
        launcher.a(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    public void onItemSelected(KeyValuePair keyValuePair, boolean bl) {
        SettingsFragment fragment = this.fragment;
        // A null pair is stored as well. In that case the label reads "null (null)", because
        // string concatenation turns null into "null".
        fragment.currentDevice = keyValuePair;
        InfoBinding binding = fragment.binding;
        TextView infoText;
        if (binding != null && (infoText = binding.infoText) != null) {
            String text = (keyValuePair != null ? keyValuePair.key : null) +
                    " (" +
                    (keyValuePair != null ? keyValuePair.value : null) +
                    ")";
            infoText.setText(text);
        }
    }
}

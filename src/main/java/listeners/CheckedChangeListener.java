package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import app.chart.SettingsFragment;
import databinding.InfoBinding;

/**
 * The settings screen's check boxes. Kind 1 (the binding): the fixed Bluetooth address box shows
 * the device chooser button while it is checked. Kind 2 (the screen): checking the floating-gauge
 * box asks for the overlay permission while it is missing; the screen's result handler unchecks the
 * box again if it is still not granted.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /** The request code of the overlay permission screen. */
    public static final int OVERLAY_REQUEST = 5469;

    public final int kind;
    public final Object owner;

    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            ((InfoBinding) owner).buttonBtChoose.setVisibility(checked ? View.VISIBLE : View.GONE);
            return;
        }
        SettingsFragment fragment = (SettingsFragment) owner;
        if (checked && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(fragment.requireContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.requireContext().getPackageName()));
            fragment.startActivityForResult(intent, OVERLAY_REQUEST);
        }
    }
}

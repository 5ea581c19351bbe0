package callbacks;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

import app.chart.SettingsFragment;

/**
 * Result of the settings screen's Bluetooth permission request (kind 12): when every permission
 * asked for is granted, the bonded-device picker opens.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;
    public final SettingsFragment owner;

    public ResultCallback(int kind, SettingsFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result instanceof Map && !((Map<?, ?>) result).isEmpty() && !((Map<?, ?>) result).containsValue(Boolean.FALSE)) {
            owner.showDevicesDialog();
        }
    }
}

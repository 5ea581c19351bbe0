package app.results;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

import app.bluetooth.ModuleListFragment;
import app.dialogs.AlertDialogs;
import belvafen.sdprog.R;

/**
 * The module list's answer to its Bluetooth permission request (kind 15): when a permission is
 * refused, the notice says it is needed and can be granted in the settings.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final int kind;
    public final ModuleListFragment fragment;

    public ActivityResultHandler(int kind, ModuleListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result instanceof Map && ((Map<?, ?>) result).containsValue(Boolean.FALSE) && fragment.h() != null) {
            AlertDialogs.showDialog(fragment.h(), fragment.o(R.string.permission_in_settings), null, null, null, null, null, 1021);
        }
    }
}

package app.support;

import android.view.View;
import android.view.ViewGroup;

import D3.ResetEvent;

import app.carinfo.DeviceViewModel;
import app.chart.TabbedListFragment;
import app.ui2.BluetoothPermissionUtils;
import app.ui3.ConfirmListener;

import belvafen.sdprog.activities.MainActivity;

/**
 * The app's own kinds of {@link CallbackAdapter} (which stays out of the build: the rest of it is merged
 * library code): kinds 8 and 9 hold a screen's button as a view binding (target), kind 3 asks for the
 * location permission for MainActivity and kind 12 clears the fault codes of a TabbedListFragment, both
 * as the positive button of an AlertDialogFragment.
 */
public final class AppCallbackAdapter implements ConfirmListener {
    public final int kind;
    public Object target;

    public AppCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AppCallbackAdapter(int kind, View view, ViewGroup viewGroup) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 3:
                BluetoothPermissionUtils.requestScanPermissions((MainActivity) target, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                return;
            case 12:
                TabbedListFragment fragment = (TabbedListFragment) target;
                // Counts are cleared before the clear request goes to the device.
                fragment.applyCounts(null);
                ((DeviceViewModel) fragment.viewModelC.getValue()).selectedModel.emit(ResetEvent.INSTANCE);
                return;
            default:
        }
    }
}

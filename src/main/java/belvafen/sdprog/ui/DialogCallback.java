package belvafen.sdprog.ui;

import android.content.Context;
import android.hardware.SensorManager;

import app.api.FileManager;
import app.dialog.BaseFragment;

import j0.z_2;

/**
 * The app's small no-argument lambdas, told apart by kind. Kind 2 builds the FileManager of a
 * BaseFragment, kind 9 gets the sensor service of a fragment's activity. The other kinds belong
 * to the screens that create them.
 */
public final class DialogCallback implements z4.a_2 {
    public final int kind;
    public final Object owner;

    public DialogCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 2:
                return new FileManager(((BaseFragment) owner).requireContext());
            case 9:
                return (SensorManager) ((z_2) owner).requireActivity().getSystemService(Context.SENSOR_SERVICE);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}

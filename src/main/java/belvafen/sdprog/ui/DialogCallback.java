package belvafen.sdprog.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.SensorManager;

import androidx.room.Room;

import app.api.FileManager;
import app.bluetooth.CarMakerListFragment;
import app.dialog.BaseFragment;
import app.model.KeyValuePair;
import app.ui3.DevicesDialogFragment;
import belvafen.sdprog.serviceMode.manager.AppDatabase;

import j0.z_2;

import java.util.ArrayList;

import utils.AppUtils;

/**
 * The app's small no-argument lambdas, told apart by kind. Kind 2 builds the FileManager of a
 * BaseFragment, kinds 8 and 10 mark the connection and parameter-list notices as seen (AppPref),
 * kind 9 gets the sensor service of a fragment's activity, kind 11 lets the maker list choose the adapter,
 * kind 12 opens the service database. The other kinds belong to the screens that create them.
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
            case 8:
                // The connection screen's start notice, confirmed: not shown again.
                ((z_2) owner).requireContext().getSharedPreferences("AppPref", Context.MODE_PRIVATE).edit().putBoolean("alert_start_info", true).apply();
                return kotlin.Unit.INSTANCE;
            case 10:
                // The parameter list's notice, "don't show again": not shown again.
                ((z_2) owner).requireContext().getSharedPreferences("AppPref", Context.MODE_PRIVATE).edit().putBoolean("alert_params", true).apply();
                return kotlin.Unit.INSTANCE;
            case 11: {
                // The maker list's "Choose adapter": the paired adapters; the one chosen is stored as
                // Settings stores it, for the next maker tap.
                CarMakerListFragment fragment = (CarMakerListFragment) owner;
                ArrayList<KeyValuePair> adapters = new ArrayList<>();
                for (BluetoothDevice device : AppUtils.getBondedDevices(fragment.requireContext())) {
                    KeyValuePair pair = new KeyValuePair();
                    pair.key = device.getName();
                    pair.value = device.getAddress();
                    adapters.add(pair);
                }
                DevicesDialogFragment dialog = new DevicesDialogFragment();
                dialog.items = adapters;
                dialog.listener = (pair, remember) -> fragment.requireContext().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                        .putString("btAddress", pair.value).putString("btName", pair.key).apply();
                dialog.b0(fragment.m(), "DevicesDialogFragment");
                return kotlin.Unit.INSTANCE;
            }
            case 12:
                // The service database, opened lazily by CarDataRepository.
                return Room.databaseBuilder((Context) owner, AppDatabase.class, "serviceMode.db").build();
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}

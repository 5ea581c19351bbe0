package app.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;

import app.ui3.OptionClickListener;

import fragment.DialogFragment;

/**
 * Lets the user pick between Bluetooth Low Energy and classic Bluetooth.
 */
public final class BluetoothTypeDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), 2131951618);
        // Item order matters: the click listener receives the position, 0 for BLE and 1 for
        // classic.
        builder.setTitle(2131886229).setItems((CharSequence[]) new String[]{"Bluetooth 4.0 (BLE)", "Bluetooth"}, new OptionClickListener(3, this));
        AlertDialog create = builder.create();
        return create;
    }
}

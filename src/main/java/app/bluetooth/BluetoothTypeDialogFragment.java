/*
 * Shows a dialog that asks the user to choose between a BLE and a classic Bluetooth connection,
 * and passes the clicked index (0 or 1) to an OptionClickListener built with code 3 and this
 * fragment.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;

import app.ui3.OptionClickListener;

import fragment.DialogFragment;
import belvafen.sdprog.R;

public final class BluetoothTypeDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppDialogTheme);
        // The array order fixes the index each option reports, so reordering these strings changes
        // which choice the listener receives.
        builder.setTitle(R.string.connection_type_title).setItems((CharSequence[]) new String[]{"Bluetooth 4.0 (BLE)", "Bluetooth"}, new OptionClickListener(3, this));
        AlertDialog create = builder.create();
        return create;
    }
}

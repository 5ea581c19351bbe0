/*
 * Shows a titled list of four connection choices (Bluetooth, Wi-Fi, USB and Bluetooth 4.0 (BLE))
 * and returns the created AlertDialog from Z.
 */
package app.ui3;

import android.app.AlertDialog;
import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import j0.DialogFragment;
import belvafen.sdprog.R;

public final class ConnectionTypeDialog extends DialogFragment {
    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.AppDialogTheme);
        // A tap goes to an OptionClickListener built with mode 0 and this fragment, and the array
        // order fixes the index of each option.
        builder.setTitle(R.string.connection_type_title).setItems(new String[]{"Bluetooth", "Wi-Fi", "USB", "Bluetooth 4.0 (BLE)"}, new OptionClickListener(0, this));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}

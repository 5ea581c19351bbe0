package app.ui3;

import android.app.AlertDialog;
import android.app.Dialog;

import A4.Intrinsics;
import j0.DialogFragment;

public final class ConnectionTypeDialog extends DialogFragment {
    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), 2131951618);
        // The click listener receives the tapped position, 0 to 3, so reordering these labels
        // changes what each index selects.
        builder.setTitle(2131886229).setItems(new String[]{"Bluetooth", "Wi-Fi", "USB", "Bluetooth 4.0 (BLE)"}, new OptionClickListener(0, this));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}

package app.chart;

import android.app.Dialog;
import android.content.DialogInterface;

import app.diagnostic.callback.ValueSupplier;

/**
 * Dismisses the owner's dialog if one is set, then always runs onCancel. onCancel must not be
 * null.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final ChartFragment owner;
    public final ValueSupplier onCancel;

    public CancelDialogClickListener(ChartFragment owner, ValueSupplier onCancel) {
        this.owner = owner;
        this.onCancel = onCancel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChartFragment owner = this.owner;
        ValueSupplier onCancel = this.onCancel;
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        onCancel.invoke();
    }
}

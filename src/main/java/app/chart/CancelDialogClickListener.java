/*
 * Dialog click handler that dismisses the owning ChartFragment's progressDialog when one is set,
 * then calls a() on the onCancel object.
 */
package app.chart;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final ChartFragment owner;
    public final z4.a_2 onCancel;

    public CancelDialogClickListener(ChartFragment owner, z4.a_2 onCancel) {
        this.owner = owner;
        this.onCancel = onCancel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChartFragment owner = this.owner;
        z4.a_2 onCancel = this.onCancel;
        Dialog dialog = owner.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs even when progressDialog is null, so the callback is never skipped.
        onCancel.a();
    }
}

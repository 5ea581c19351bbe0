package app.dialog;

import android.widget.ProgressBar;

import app.adapters.ServiceListAdapter;
import app.ble.connect.ConnectionResultCode;
import app.bluetooth.DpfFragment;

import app.util.AlertDialogs;

import g.j_2;

import j0.z_2;

import java.util.Collection;
import java.util.List;

import app.collections.w_2;

import app.diagnostic.callback.p;

/**
 * i selects the handler. 0 drives the ScanFragment progress bar, anything else handles
 * DpfFragment connection results. value must be of the matching type or the cast fails.
 */
public final class CallbackAdapter implements p {
    public final int i;
    public final z_2 value;

    public CallbackAdapter(int i2, z_2 fragment) {
        this.i = i2;
        this.value = fragment;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        if (this.i == 0) {
            return _init_$lambda$2((ScanFragment) this.value, ((Integer) obj).intValue(), (String) obj2);
        }
        return invoke$lambda$0((DpfFragment) this.value, (ConnectionResultCode) obj, (List) obj2);
    }

    private static final Object invoke$lambda$0(DpfFragment this$0, ConnectionResultCode status, List list) {
        List list2 = list;
        A4.h.e(this$0, "this$0");
        A4.h.e(status, "status");
        // Dispatch is by ordinal, so reordering ConnectionResultCode constants changes behaviour.
        // An ordinal outside 0–4 throws E0.c_2.
        switch (status.ordinal()) {
            case 0:
                Collection $this$isNotEmpty$iv = (Collection) list2;
                // A null or empty list leaves the adapter's current items in place.
                if ($this$isNotEmpty$iv != null && !$this$isNotEmpty$iv.isEmpty()) {
                    ServiceListAdapter serviceListAdapter = this$0.adapter;
                    if (serviceListAdapter != null) {
                        serviceListAdapter.setItems(list2);
                    }
                }
                break;
            case 1:
                j_2 it = this$0.h();
                if (it != null) {
                    AlertDialogs.showDialog$default(it, this$0.o(2131886419), null, null, null, null, null, 1021);
                }
                break;
            case 2:
                j_2 it$iv = this$0.h();
                if (it$iv != null) {
                    AlertDialogs.showDialog$default(it$iv, this$0.o(2131886509), null, null, null, null, null, 1021);
                }
                break;
            // Codes 3 and 4 are deliberately ignored.
            case 3:
            case 4:
                break;
            default:
                throw new E0.c_2(0);
        }
        return w_2.a;
    }

    private static final Object _init_$lambda$2(ScanFragment progressHorizontalDialog, int progress, String msg) {
        A4.h.e(progressHorizontalDialog, "$progressHorizontalDialog");
        // A missing bar is skipped and any exception while updating is swallowed, so progress
        // updates never fail the caller.
        try {
            ProgressBar progressBar = progressHorizontalDialog.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        } catch (Exception e) {
        }
        return w_2.a;
    }
}

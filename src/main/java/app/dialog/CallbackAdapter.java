/*
 * Turns a two-argument callback of type p into fragment updates. e() forwards its arguments either
 * to a scan progress update or to a DPF connection-result handler, as selected by i. Every normal
 * return yields the shared w_2.a instance, whatever the outcome.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;

import app.adapters.ServiceListAdapter;
import app.ble.connect.ConnectionResultCode;
import app.bluetooth.DpfFragment;

import app.util.AlertDialogs;

import g.j_2;

import j0.z_2;

import java.util.List;

import app.collections.w_2;

import app.diagnostic.callback.p;
import belvafen.sdprog.R;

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
            return showProgress((ScanFragment) this.value, ((Integer) obj).intValue(), (String) obj2);
        }
        return onConnectionResult((DpfFragment) this.value, (ConnectionResultCode) obj, (List) obj2);
    }

    /**
     * Ordinal 0 replaces the adapter items only for a non-null, non-empty list, so an empty list
     * keeps the current items. Ordinals 1 and 2 show an error dialog only while h() returns an
     * activity. 3 and 4 do nothing, and any other ordinal throws E0.c_2.
     */
    private static final Object onConnectionResult(DpfFragment fragment, ConnectionResultCode status, List list) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(status, "status");
        switch (status.ordinal()) {
            case 0:
                if (list != null && !list.isEmpty()) {
                    ServiceListAdapter serviceListAdapter = fragment.adapter;
                    if (serviceListAdapter != null) {
                        serviceListAdapter.setItems(list);
                    }
                }
                break;
            case 1: {
                j_2 activity = fragment.h();
                if (activity != null) {
                    AlertDialogs.showDialog$default(activity, fragment.o(R.string.dpf_error_connection), null, null, null, null, null, 1021);
                }
                break;
            }
            case 2: {
                j_2 activity = fragment.h();
                if (activity != null) {
                    AlertDialogs.showDialog$default(activity, fragment.o(R.string.dpf_error_no_v_linker), null, null, null, null, null, 1021);
                }
                break;
            }
            case 3:
            case 4:
                break;
            default:
                throw new E0.c_2(0);
        }
        return w_2.a;
    }

    /**
     * The bar is updated only when present, and exceptions from setProgress are swallowed so the
     * callback still returns normally.
     */
    private static final Object showProgress(ScanFragment progressDialog, int progress, String msg) {
        Intrinsics.checkNotNullParameter(progressDialog, "progressDialog");
        try {
            ProgressBar progressBar = progressDialog.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        } catch (Exception e) {
        }
        return w_2.a;
    }
}

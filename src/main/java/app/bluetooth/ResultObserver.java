/*
 * A Kotlin Function2 callback that takes a connection result code and a list of services and
 * updates a ServiceListFragment screen. It always hides progress, sets or clears the empty-list
 * message, enables the result button only when there is data and re-enables start. It then
 * branches on the code's ordinal: 0 loads the services into the adapter and, when refresh is set,
 * calls loadServices(false); 1 to 3 show different error dialogs; 4 does nothing.
 * ScanStateObserver creates it when the connection reaches its connected state.
 */
package app.bluetooth;

import android.widget.TextView;

import app.adapters.ServiceListAdapter;

import app.ble.connect.ConnectionResultCode;

import app.dialogs.AlertDialogs;

import app.layouts.ServiceListBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;
import belvafen.sdprog.R;

public final class ResultObserver implements Function2 {
    public final ServiceListBinding binding;
    public final ServiceListFragment owner;
    /**
     * Chooses whether a result at ordinal 0 is followed by loadServices(false).
     */
    public final boolean refresh;

    public ResultObserver(ServiceListBinding binding, ServiceListFragment owner, boolean refresh) {
        this.binding = binding;
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final Object invoke(Object result, Object data) {
        ConnectionResultCode status = (ConnectionResultCode) result;
        List<Object> services = (List) data;

        ServiceListBinding binding = this.binding;

        ServiceListFragment owner = this.owner;

        ((LinearProgressIndicator) binding.progress).hide();

        TextView emptyText = (TextView) binding.emptyText;
        // The no-DTCs text appears only when the list is null or empty and the status is SUCCESS;
        // every other case clears the text.
        if ((services == null || services.isEmpty()) && status == ConnectionResultCode.SUCCESS) {
            emptyText.setText(R.string.service_no_dtcs);
        } else {
            emptyText.setText(null);
        }

        // For example, three services enable the result button, while a null or empty list
        // disables it; the start button is enabled in every case.
        boolean hasData = (services != null && !services.isEmpty());
        ((MaterialButton) binding.resultButton).setEnabled(hasData);
        ((MaterialButton) binding.startButton).setEnabled(true);

        // Ordinals above 4 throw E0.c_2, after the views have already been reset.
        switch (status.ordinal()) {
            case 0: {
                ServiceListAdapter adapter = owner.adapter;
                if (adapter != null) {
                    // The adapter update is skipped if the fragment has no adapter yet.
                    adapter.setItems(services);
                }
                // Only when refresh is set does ordinal 0 lead to another loadServices call, and
                // that call passes false.
                if (this.refresh) {
                    owner.loadServices(false);
                }
                break;
            }
            case 1: {
                // Each error dialog is skipped when h() returns null.
                g.j_2 activity = owner.h();
                if (activity != null) {
                    AlertDialogs.showDialog(activity, owner.o(R.string.dpf_error_connection), null, null, null, null, null, 1021);
                }
                break;
            }
            case 2: {
                g.j_2 activity = owner.h();
                if (activity != null) {
                    AlertDialogs.showDialog(activity, owner.o(R.string.dpf_error_no_v_linker), null, null, null, null, null, 1021);
                }
                break;
            }
            case 3: {
                g.j_2 activity = owner.h();
                if (activity != null) {
                    AlertDialogs.showDialog(activity, owner.o(R.string.dpf_error_no_sda3), null, null, null, null, null, 1021);
                }
                break;
            }
            case 4: {
                break;
            }
            default: {
                throw new E0.c_2(0);
            }
        }

        return Unit.INSTANCE;
    }
}

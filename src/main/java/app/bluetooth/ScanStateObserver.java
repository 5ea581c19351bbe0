/*
 * A Kotlin Function1 that reacts to ConnectionState changes for a ServiceListFragment screen.
 * Ordinals 0 and 1 only set the status text, and 2 does nothing. Ordinal 3 shows a failure dialog
 * and returns the screen to idle with start enabled. Ordinal 4 builds a ResultObserver and
 * configures the view model's session with it and the selected module. The refresh flag is passed
 * to both the ResultObserver and the session's forceReset.
 */
package app.bluetooth;

import app.carinfo.DtcCallback;
import app.carinfo.ServiceModeViewModel2;

import app.ble.connect.ConnectionState;
import app.ble.connect.ObdConnectionManager;

import app.dialogs.AlertDialogs;

import app.layouts.ServiceListBinding;

import app.obd.Protocol;

import serviceMode.model.DBModule;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Locale;
import belvafen.sdprog.R;

public final class ScanStateObserver implements Function1 {
    public final ServiceListBinding binding;
    public final ServiceListFragment owner;
    /**
     * Passed to the ResultObserver and to forceReset, and controls whether the subVariant filter
     * is kept.
     */
    public final boolean refresh;

    public ScanStateObserver(ServiceListBinding binding, ServiceListFragment owner, boolean refresh) {
        this.binding = binding;
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final Object invoke(Object input) {
        ConnectionState state = (ConnectionState) input;
        ServiceListBinding binding = this.binding;

        ServiceListFragment owner = this.owner;

        TextView statusText = (TextView) binding.statusText;
        switch (state.ordinal()) {
            case 0: {
                statusText.setText(R.string.scan_status_idle);
                break;
            }
            case 1: {
                statusText.setText(R.string.scan_status_searching);
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                g.j_2 activity = owner.h();
                // The dialog is skipped when h() returns null, but the screen is still reset to
                // idle.
                if (activity != null) {
                    AlertDialogs.showDialog(activity, owner.o(R.string.connection_failed),
                            null, null, null, null, null, 1021);
                }

                statusText.setText(R.string.scan_status_idle);
                ((MaterialButton) binding.startButton).setEnabled(true);
                ((LinearProgressIndicator) binding.progress).hide();
                break;
            }
            case 4: {
                statusText.setText(R.string.scan_status_connected);

                ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) owner.viewModelD.getValue();
                ResultObserver resultObserver = new ResultObserver(binding, owner, this.refresh);

                // Without refresh, subVariant is cleared before it is read, so the session ends up
                // with no deviceFilter.
                if (!this.refresh) {
                    viewModel.subVariant = null;
                }

                // Nothing is configured when there is no selected module or no session, although
                // the status already reads connected.
                DBModule module = viewModel.selectedModule;
                if (module != null) {
                    ObdConnectionManager session = viewModel.session;
                    if (session != null) {
                        String variant = viewModel.subVariant;
                        // Errors reported by the session go to a DtcCallback, kind 1, that wraps
                        // the ResultObserver, so the screen is reset through that observer.
                        session.errorCallback = new DtcCallback(viewModel, 1, resultObserver);
                        session.currentDevice = module;
                        session.forceReset = this.refresh;

                        // The variant is upper-cased with Locale.ROOT so the result does not
                        // depend on the device locale; a name that matches no Protocol constant
                        // makes valueOf throw IllegalArgumentException.
                        session.deviceFilter = variant != null ? Protocol.valueOf(variant.toUpperCase(Locale.ROOT)) : null;
                        session.reconnectRequested = true;
                        session.restartAll = false;
                        session.pendingDpfRequest = false;
                    }
                }
                break;
            }
            default: {
                // Any ordinal above 4 throws.
                throw new E0.c_2(0);
            }
        }

        return Unit.INSTANCE;
    }
}

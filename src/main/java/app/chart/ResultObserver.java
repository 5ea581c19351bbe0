/*
 * Mapper that performs one of three screen updates chosen by kind, casting owner and extra to
 * different types for each. Kind 0 takes a DtcInfo and refreshes a MonitorsFragment: the status
 * icon colour and text, the monitor list rows and the DTC count message. Kind 1 takes a
 * ConnectionState and updates a DpfFragment through a ListTabsBinding. Any other kind takes a
 * ConnectionState and updates a DtcFragment through a CarModelBinding. In both connection
 * branches, ordinal 4 may configure the view model's ObdConnectionManager session by assigning its
 * fields, and ordinals outside 0 to 4 throw NoWhenBranchException; every branch that finishes
 * returns Unit.instance.
 */
package app.chart;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import activity.BaseDrawerActivity;
import app.adapters.ItemAdapter;
import app.ble.connect.ConnectionState;
import app.ble.connect.ObdConnectionManager;
import app.bluetooth.DpfFragment;
import app.bluetooth.DtcFragment;
import app.bluetooth.DtcObserver;
import app.carinfo.DtcCallback;
import app.carinfo.ModuleProgressCallback;
import app.carinfo.ServiceModeViewModel2;
import app.collections.Unit;
import app.diagnostic.callback.Mapper;
import app.dialog.CallbackAdapter;
import app.model.DtcInfo;
import app.model.Monitor;
import app.startup.NoWhenBranchException;
import binding.CarModelBinding;
import app.views.ListTabsBinding;
import common.SortComparator;
import app.dialogs.AlertDialogs;
import collections.ListUtils;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import belvafen.sdprog.R;

public final class ResultObserver implements Mapper {
    /**
     * The types of owner and extra depend on kind: MonitorsFragment and CarModelBinding for 0,
     * ListTabsBinding and DpfFragment for 1, CarModelBinding and DtcFragment otherwise.
     */
    public final Object owner;
    public final Object extra;
    public final int kind;

    public ResultObserver(Object owner, int i, Object extra) {
        this.kind = i;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object map(Object parameterObject) {
        switch (this.kind) {
            case 0:
                DtcInfo info = (DtcInfo) parameterObject;
                MonitorsFragment fragment = (MonitorsFragment) this.owner;
                CarModelBinding carModelBinding = (CarModelBinding) this.extra;
                // hasDtcs is true when either milValue or dtcCountTotal is non-zero; for example,
                // milValue 0 and dtcCountTotal 2 give true.
                boolean hasDtcs = (info.milValue == 0 && info.dtcCountTotal == 0) ? false : true;
                // The casts assume both monitor lists are ArrayLists or null.
                ArrayList monitors1 = (ArrayList) info.monitorsList1;
                ArrayList monitors2 = (ArrayList) info.monitorsList2;
                // anyFlagged becomes true if any monitor in either list has status set; a null
                // list counts as having no monitors.
                boolean anyFlagged = false;
                if (monitors1 != null) {
                    Iterator iterator = monitors1.iterator();
                    while (iterator.hasNext()) {
                        if (((Monitor) iterator.next()).status) {
                            anyFlagged = true;
                        }
                    }
                }
                if (monitors2 != null) {
                    Iterator iterator2 = monitors2.iterator();
                    // Starts from the first list's result and can only turn true, so a flag found
                    // earlier is kept.
                    boolean flagged = anyFlagged;
                    while (iterator2.hasNext()) {
                        if (((Monitor) iterator2.next()).status) {
                            flagged = true;
                        }
                    }
                    anyFlagged = flagged;
                }
                CarModelBinding fragmentBinding = fragment.binding;
                // The status views are touched only while the fragment still has its binding.
                if (fragmentBinding != null) {
                    AppCompatImageView iconView = (AppCompatImageView) fragmentBinding.iconView;
                    TextView statusText = (TextView) fragmentBinding.statusText;
                    // Priority is DTCs first (-65536, opaque red in ARGB), then any flagged
                    // monitor (-256, opaque yellow), then green (-16711936). Example: milValue 0,
                    // dtcCountTotal 0 and one flagged monitor in the second list select yellow and
                    // the pending text.
                    if (hasDtcs) {
                        iconView.setColorFilter(-65536);
                        // With DTCs present, the text still tells whether any monitor is flagged.
                        statusText.setText(anyFlagged ? R.string.mil_status_on_flagged : R.string.mil_status_codes);
                        statusText.setTextColor(-65536);
                    } else if (anyFlagged) {
                        iconView.setColorFilter(-256);
                        statusText.setText(R.string.mil_status_pending);
                        statusText.setTextColor(-256);
                    } else {
                        iconView.setColorFilter(-16711936);
                        statusText.setText(R.string.mil_status_ok);
                        statusText.setTextColor(-16711936);
                    }
                }
                try {
                    // Each non-empty list is preceded by a Monitor built with -1 or -2 as its
                    // first argument. For example, three monitors in the first list and an empty
                    // second list give four rows.
                    ArrayList items = new ArrayList();
                    if (monitors1 != null && !monitors1.isEmpty()) {
                        items.add(new Monitor(-1, 0, true, false));
                        items.addAll(monitors1);
                    }
                    if (monitors2 != null && !monitors2.isEmpty()) {
                        items.add(new Monitor(-2, 0, true, false));
                        items.addAll(monitors2);
                    }
                    // The new list replaces the adapter's items, and notifyDataSetChanged redraws
                    // the ListView.
                    ItemAdapter itemAdapter = fragment.adapter;
                    if (itemAdapter != null) {
                        itemAdapter.setItems(items);
                        itemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception ignored) {
                }
                // Formatted with dtcCountTotal and written through the binding captured in extra,
                // not fragment.binding; an exception while building the list does not stop this
                // step.
                String string = fragment.getResources().getString(R.string.monitors_dtc_count, Integer.valueOf(info.dtcCountTotal));
                ((TextView) carModelBinding.messageText).setText(string);
                return Unit.instance;
            case 1:
                ConnectionState state = (ConnectionState) parameterObject;
                ListTabsBinding listTabsBinding = (ListTabsBinding) this.owner;
                DpfFragment dpfFragment = (DpfFragment) this.extra;
                int ordinal = state.ordinal();
                LinearProgressIndicator progressIndicator = (LinearProgressIndicator) listTabsBinding.progress;
                MaterialButton actionButton = (MaterialButton) listTabsBinding.actionButton;
                TextView dpfStatusText = (TextView) listTabsBinding.statusText;
                // Ordinal 0 takes the else branch: it hides the progress bar and shows the idle
                // text and the start label, then scanning is cleared below.
                if (ordinal != 0) {
                    // Ordinal 1 re-enables the action button and shows the searching text;
                    // scanning is left unchanged.
                    if (ordinal == 1) {
                        actionButton.setEnabled(true);
                        dpfStatusText.setText(R.string.scan_status_searching);
                        return Unit.instance;
                    }
                    // Ordinal 2 changes nothing.
                    if (ordinal == 2) {
                        return Unit.instance;
                    }
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // Any ordinal above 4 ends here, so a new ConnectionState constant
                            // needs its own branch.
                            throw new NoWhenBranchException(0);
                        }
                        // Ordinal 4 sets scanning to true, switches the button to the stop label
                        // and then sets up the session.
                        dpfFragment.scanning = true;
                        dpfStatusText.setText(R.string.scan_status_connected);
                        actionButton.setText(R.string.dpf_action_stop);
                        ServiceModeViewModel2 serviceModeViewModel = (ServiceModeViewModel2) dpfFragment.viewModelD.getValue();
                        CallbackAdapter statusCallback = new CallbackAdapter(1, dpfFragment);
                        DBModule module = serviceModeViewModel.selectedModule;
                        // The session is configured only when the view model has a selectedModule,
                        // a pendingOperation and a session; otherwise only the labels change. The
                        // values are assigned as fields, and nothing on the session is called
                        // here.
                        if (module != null) {
                            DBDriverEngine driverEngine = serviceModeViewModel.pendingOperation;
                            if (driverEngine != null) {
                                ObdConnectionManager obdConnectionManager = serviceModeViewModel.session;
                                if (obdConnectionManager != null) {
                                    obdConnectionManager.currentDevice = module;
                                    obdConnectionManager.linkRequest = driverEngine;
                                    obdConnectionManager.resultCallback = statusCallback;
                                    obdConnectionManager.reconnectRequested = false;
                                    // pendingDpfRequest is set true here, while the DTC branch
                                    // below sets it false.
                                    obdConnectionManager.pendingDpfRequest = true;
                                }
                                return Unit.instance;
                            }
                        }
                        return Unit.instance;
                    }
                    // Ordinal 3 shows the connection-failed alert when a host activity exists,
                    // then resets the labels and progress as ordinal 0 does.
                    BaseDrawerActivity hostActivity = dpfFragment.getHostActivity();
                    if (hostActivity != null) {
                        AlertDialogs.show(hostActivity, dpfFragment.getString(R.string.connection_failed), null, null, null, null, null, 1021);
                    }
                    dpfStatusText.setText(R.string.scan_status_idle);
                    actionButton.setText(R.string.dpf_action_start);
                    progressIndicator.hide();
                } else {
                    progressIndicator.hide();
                    dpfStatusText.setText(R.string.scan_status_idle);
                    actionButton.setText(dpfFragment.getString(R.string.dpf_action_start));
                }
                // Reached from ordinals 0 and 3 only.
                dpfFragment.scanning = false;
                return Unit.instance;
            default:
                ConnectionState connectionState = (ConnectionState) parameterObject;
                CarModelBinding binding = (CarModelBinding) this.owner;
                DtcFragment dtcFragment = (DtcFragment) this.extra;
                int stateOrdinal = connectionState.ordinal();
                // This branch fills the CarModelBinding slots with other widgets: listView holds a
                // progress indicator, iconView the stop button and button the start button.
                LinearProgressIndicator scanProgress = (LinearProgressIndicator) binding.listView;
                MaterialButton stopButton = (MaterialButton) binding.iconView;
                MaterialButton startButton = (MaterialButton) binding.button;
                TextView scanStatusText = (TextView) binding.statusText;
                int textId;
                // Ordinals 0 and 3 share the tail below and differ only in the status text and in
                // the alert that 3 shows.
                if (stateOrdinal != 0) {
                    // Ordinal 1 only updates the status text; ordinal 2 changes nothing.
                    if (stateOrdinal == 1) {
                        scanStatusText.setText(R.string.scan_status_searching);
                        return Unit.instance;
                    }
                    if (stateOrdinal == 2) {
                        return Unit.instance;
                    }
                    if (stateOrdinal != 3) {
                        if (stateOrdinal != 4) {
                            // Ordinals outside 0 to 4 throw, as in kind 1.
                            throw new NoWhenBranchException(0);
                        }
                        scanStatusText.setText(R.string.scan_status_connected);
                        ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) dtcFragment.viewModelD.getValue();
                        ModuleProgressCallback moduleProgressCallback = new ModuleProgressCallback(binding, 1, dtcFragment);
                        DtcObserver dtcObserver = new DtcObserver(dtcFragment, 1);
                        // engineItems is cleared even when the session is null.
                        viewModel.engineItems.clear();
                        // The session receives moduleItems sorted with SortComparator(4).
                        List sortedModules = ListUtils.sortedWith(viewModel.moduleItems, new SortComparator(4));
                        ObdConnectionManager connectionManager = viewModel.session;
                        if (connectionManager != null) {
                            // Both callbacks are wrapped with the view model: progress goes
                            // through a ModuleProgressCallback to moduleProgressCallback, and scan
                            // results go through a DtcCallback to dtcObserver.
                            ModuleProgressCallback progressListener = new ModuleProgressCallback(viewModel, 0, moduleProgressCallback);
                            DtcCallback scanCallback = new DtcCallback(viewModel, 0, dtcObserver);
                            connectionManager.deviceList = sortedModules;
                            connectionManager.progressListener = progressListener;
                            connectionManager.scanCallback = scanCallback;
                            // restartAll is set true and pendingDpfRequest false, unlike the DPF
                            // branch above.
                            connectionManager.restartAll = true;
                            connectionManager.reconnectRequested = false;
                            connectionManager.pendingDpfRequest = false;
                        }
                        return Unit.instance;
                    }
                    BaseDrawerActivity activity = dtcFragment.getHostActivity();
                    if (activity != null) {
                        AlertDialogs.show(activity, dtcFragment.getString(R.string.connection_failed), null, null, null, null, null, 1021);
                    }
                    textId = R.string.scan_status_idle;
                } else {
                    textId = R.string.dtc_scan_idle_status;
                }
                // Shared tail for ordinals 0 and 3: the start button is enabled, the stop button
                // disabled, progress hidden and scanning cleared.
                scanStatusText.setText(textId);
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                scanProgress.hide();
                dtcFragment.scanning = false;
                return Unit.instance;
        }
    }
}

/*
 * Lists diagnostic items for a module in a RecyclerView, with two buttons, a progress bar and
 * status texts. onViewCreated builds the adapter and then takes one of two paths. With a true
 * "preload" argument, it shows a stored DtcReport from the view model whose name matches the
 * "title" argument. Otherwise it calls loadServices, which clears the list and asks the shared
 * ServiceModeViewModel2 to connect and scan, reporting through ScanStateObserver. Destroying the
 * view disconnects the view model's session.
 */
package app.bluetooth;

import app.adapters.ServiceListAdapter;

import analytics.Analytics;

import app.carinfo.ServiceModeViewModel2;

import collections.ListUtils;

import app.ble.connect.ObdConnectionManager;

import app.layouts.ServiceListBinding;

import app.diag.ScreenView;

import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DTCItem;
import serviceMode.model.DtcReport;

import viewutil.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import belvafen.sdprog.R;

public final class ServiceListFragment extends BaseServiceFragment {
    /**
     * Created in onViewCreated; it stays null if the binding was missing, and later calls guard
     * for that.
     */
    public ServiceListAdapter adapter;
    /**
     * Set by onCreateView and read by onViewCreated and loadServices.
     */
    public ServiceListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.service_list, container, false);
        // id is advanced before each lookup, so the exception below names the first missing view.
        int id = R.id.btn_service_read;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_service_read);
        if (materialButton != null) {
            id = R.id.btn_service_start;
            MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_service_start);
            if (materialButton2 != null) {
                id = R.id.progress_service_scan;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(view, R.id.progress_service_scan);
                if (linearProgressIndicator != null) {
                    id = R.id.recycler_service;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_service);
                    if (recyclerView != null) {
                        id = R.id.text_service_empty;
                        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.text_service_empty);
                        if (textView != null) {
                            id = R.id.text_service_progress;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.text_service_progress);
                            if (textView2 != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new ServiceListBinding(root, materialButton, materialButton2, linearProgressIndicator, recyclerView, textView, textView2);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The session lives in the view model, so it is closed here explicitly; otherwise the
        // connection would outlive the screen.
        ObdConnectionManager obdConnectionManager = ((ServiceModeViewModel2) this.viewModelD.getValue()).session;
        if (obdConnectionManager != null) {
            obdConnectionManager.disconnect();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();
        if (context != null) {
            Analytics.logScreenView(context, ScreenView.ServiceDTCView);
        }
        ServiceListBinding serviceListBinding = this.binding;
        if (serviceListBinding != null) {
            getContext();
            RecyclerView recyclerView = (RecyclerView) serviceListBinding.recyclerView;
            // Orientation 1 is a vertical list that is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
            recyclerView.setHasFixedSize(true);
            ViewFinder.applyListStyle(recyclerView, Analytics.listStyle());
            ServiceListAdapter serviceListAdapter = new ServiceListAdapter(0);
            // The adapter starts with an empty mutable list and is stored in the field so
            // loadServices and the preload path can replace its items.
            serviceListAdapter.items = new ArrayList();
            this.adapter = serviceListAdapter;
            recyclerView.setAdapter(serviceListAdapter);
            Bundle bundle = this.mArguments;
            // A missing bundle gives null, and a bundle without the key gives false; either way
            // the check below fails and a scan starts.
            Boolean valueOf = bundle != null ? Boolean.valueOf(bundle.getBoolean("preload")) : null;
            ((LinearProgressIndicator) serviceListBinding.indicator).hide();
            MaterialButton materialButton = (MaterialButton) serviceListBinding.button1;
            // button1 stays disabled until a report is loaded or the scan observer changes it.
            materialButton.setEnabled(false);
            ((MaterialButton) serviceListBinding.button).setOnClickListener(new ToggleClickListener(this, 0));
            materialButton.setOnClickListener(new ToggleClickListener(this, 1));
            if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                // Preloaded: show the stored report whose name matches the "title" argument instead of scanning
                ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) this.viewModelD.getValue();
                Bundle bundle2 = this.mArguments;
                // May be null, and areEqual then matches only a report whose name is also null.
                String string = bundle2 != null ? bundle2.getString("title") : null;
                // Linear search that keeps the first matching report; obj ends as null when
                // nothing matches.
                Iterator<DtcReport> it = serviceModeViewModel2.engineItems.iterator();
                Object obj;
                while (true) {
                    if (it.hasNext()) {
                        obj = it.next();
                        if (Intrinsics.areEqual(((DtcReport) obj).name, string)) {
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                DtcReport dtcReport = (DtcReport) obj;
                String str = null;
                // The sub-variant comes from the first item's connectionType; a missing report or
                // an empty item list leaves it null.
                List<DTCItem> list = dtcReport != null ? dtcReport.items : null;
                if (list != null) {
                    DTCItem dTCItem = (DTCItem) ListUtils.firstOrNull(list);
                    if (dTCItem != null) {
                        str = dTCItem.connectionType;
                    }
                }
                // Written before selectModule so the view model has the connection type when the
                // module is selected.
                serviceModeViewModel2.subVariant = str;
                ((ServiceModeViewModel2) this.viewModelD.getValue()).selectModule(dtcReport != null ? dtcReport.module : null);
                ServiceListBinding serviceListBinding2 = this.binding;
                if (serviceListBinding2 != null) {
                    MaterialButton materialButton2 = (MaterialButton) serviceListBinding2.button1;
                    if (materialButton2 != null) {
                        // Enabled even when no report matched, in which case the module selected
                        // above is null.
                        materialButton2.setEnabled(true);
                    }
                }
                ServiceListAdapter serviceListAdapter2 = this.adapter;
                if (serviceListAdapter2 != null) {
                    // A null report passes null, which loadServices also uses to clear the list.
                    serviceListAdapter2.setItems(dtcReport != null ? dtcReport.items : null);
                }
                ServiceListBinding serviceListBinding3 = this.binding;
                if (serviceListBinding3 != null) {
                    TextView textView = (TextView) serviceListBinding3.emptyText;
                    if (textView != null) {
                        // The preload path stops here and never starts a scan.
                        textView.setText(R.string.scan_status_idle);
                    }
                }
                return;
            }
            // Automatic scan; byUser false tells ScanStateObserver this was not a button press.
            loadServices(false);
        }
    }

    // Clears the list and starts a new scan; results are handled by ScanStateObserver
    public final void loadServices(boolean byUser) {
        // Does nothing when the view was never bound.
        ServiceListBinding serviceListBinding = this.binding;
        if (serviceListBinding != null) {
            ServiceListAdapter serviceListAdapter = this.adapter;
            if (serviceListAdapter != null) {
                // Clears the previous results before the new scan begins.
                serviceListAdapter.setItems(null);
            }
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) serviceListBinding.indicator;
            linearProgressIndicator.show();
            MaterialButton materialButton = (MaterialButton) serviceListBinding.button;
            materialButton.setEnabled(false);
            MaterialButton materialButton2 = (MaterialButton) serviceListBinding.button1;
            // Both buttons stay disabled while connectToDevice runs, which prevents a second scan
            // from starting on top of this one.
            materialButton2.setEnabled(false);
            ((ServiceModeViewModel2) this.viewModelD.getValue()).connectToDevice(new ScanStateObserver(serviceListBinding, this, byUser));
        }
    }
}

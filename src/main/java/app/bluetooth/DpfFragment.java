/*
 * Builds the DPF service screen and starts a scan as soon as the screen is set up. A inflates the
 * layout and collects four required views into a ListTabsBinding. K wires the list, adapter, start
 * button and a new view-model session, then calls startScan, which puts the screen into its busy
 * state and asks the view model to connect. binding is the shared state: K and startScan do
 * nothing while it is null, so A has to run first. C disconnects whichever session the view model
 * holds at that moment.
 */
package app.bluetooth;

import app.adapters.ServiceListAdapter;

import app.analytics.Analytics;

import belvafen.sdprog.ui.MultiActionLambda;

import app.carinfo.ServiceModeViewModel2;

import app.chart.ResultObserver;

import app.diag.ScreenView;

import app.obd.SessionBase;

import serviceMode.model.DBDriverEngine;

import app.ble.connect.ObdConnectionManager;
import app.ble.connect.LinkAndPublishAction;

import app.ui.ViewClickHandler;

import app.views.ListTabsBinding;

import app.viewutil.ViewFinder;

import android.content.Context;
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
import belvafen.sdprog.R;

public final class DpfFragment extends ServiceFragmentBase {

    /**
     * Assigned only in A; stays null if A has not run or threw, and K and startScan skip all their
     * work in that case.
     */
    public ListTabsBinding binding;
    public ServiceListAdapter adapter;
    /**
     * Set to true by startScan; nothing in this file sets it back to false.
     */
    public boolean scanning;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View rootView = this.k().inflate(R.layout.service_dpf, container, false);

        // missingId always holds the ID of the view being looked up, so when a lookup returns null
        // the exception names that view; for example, a missing progress indicator leaves
        // missingId at progress_service_scan when the chain falls through.
        int missingId = R.id.btn_service_start;
        MaterialButton buttonStart = (MaterialButton) ViewFinder.find(rootView, R.id.btn_service_start);
        if (buttonStart != null) {
            missingId = R.id.progress_service_scan;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewFinder.find(rootView, R.id.progress_service_scan);
            if (progressBar != null) {
                missingId = R.id.recycler_service;
                RecyclerView serviceList = (RecyclerView) ViewFinder.find(rootView, R.id.recycler_service);
                if (serviceList != null) {
                    missingId = R.id.text_service_progress;
                    TextView textProgress = (TextView) ViewFinder.find(rootView, R.id.text_service_progress);
                    if (textProgress != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout,
                        // otherwise a ClassCastException is thrown here.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        binding = new ListTabsBinding(root, buttonStart, progressBar, serviceList, textProgress);
                        return root;
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null.
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void C() {
        // The inherited flag T is set even when no session exists; the disconnect happens only
        // when the view model holds a session.
        T = true;
        ObdConnectionManager session = ((ServiceModeViewModel2) this.viewModelD.getValue()).session;
        if (session != null) {
            session.disconnect();
        }
    }

    @Override
    public final void K(View view) {
        // The screen view is logged only when j() returns a non-null context.
        Context ctx = this.j();
        if (ctx != null) {
            Analytics.logScreen(ctx, ScreenView.ServiceDPFView);
        }

        ListTabsBinding b = binding;
        if (b != null) {
            this.j();
            // Orientation 1 is LinearLayoutManager's vertical orientation, and false means the
            // items are not laid out in reverse.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            RecyclerView list = (RecyclerView) b.list;
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            ViewFinder.configure(list, Analytics.dividerDrawable());

            // The adapter gets an empty item list up front, so it can render before any results
            // arrive.
            ServiceListAdapter serviceAdapter = new ServiceListAdapter(1);
            serviceAdapter.items = new ArrayList<>();
            adapter = serviceAdapter;
            list.setAdapter(serviceAdapter);

            ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) viewModelD.getValue();
            MultiActionLambda lambda = new MultiActionLambda(17, this);
            SessionBase sessionBase = viewModel.createCarManager();
            // Every run of K builds a fresh session from the view model's context, logger, car
            // info and a new car manager, and replaces any session stored earlier; C disconnects
            // this stored session.
            ObdConnectionManager session = new ObdConnectionManager(
                    viewModel.context, viewModel.logger, sessionBase, viewModel.carInfo
            );
            viewModel.session = session;

            // The link action is built and handed to J4.H_2.q only when the view model carries a
            // pending DBDriverEngine; otherwise the session is only stored.
            DBDriverEngine operation = viewModel.pendingOperation;
            if (operation != null) {
                J4.H_2.q(session, null, new LinkAndPublishAction(operation, session, lambda, null), 3);
            }

            ((LinearProgressIndicator) b.progress).hide();
            // The progress bar is hidden first and startScan shows it again straight away; button
            // clicks go to ViewClickHandler with code 19 and this fragment.
            ViewClickHandler clickListener = new ViewClickHandler(19, this);
            ((MaterialButton) b.button).setOnClickListener(clickListener);
            // The scan starts automatically once the list, adapter and button are wired.
            startScan();
        }
    }

    public final void startScan() {
        ListTabsBinding b = binding;
        if (b != null) {
            ((LinearProgressIndicator) b.progress).show();
            MaterialButton button = (MaterialButton) b.button;
            // While scanning, the button is disabled and relabelled with the stop text; nothing in
            // this file re-enables it.
            button.setEnabled(false);
            button.setText(R.string.dpf_action_stop);
            scanning = true;

            ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) viewModelD.getValue();
            // The connect request carries a ResultObserver built from the binding, code 1 and this
            // fragment.
            ResultObserver resultObserver = new ResultObserver(b, 1, this);
            viewModel.connectToDevice(resultObserver);
        }
    }
}

/*
 * Builds the DTC service screen, with start and stop buttons and a list of fault-code reports. A
 * inflates the layout and checks six required views, five of which go into a CarModelBinding. K
 * wires the list to a CarMakerAdapter whose item clicks go to DtcObserver kind 0, attaches
 * ScanClickListener kind 0 to start and kind 1 to stop, and then begins a scan. startScan clears
 * the list, disables start and enables stop, sets scanning and asks the view model to connect.
 * DtcObserver reads scanning and refuses report clicks while it is true.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;

import app.analytics.Analytics;

import app.carinfo.ServiceModeViewModel2;

import app.chart.ResultObserver;

import app.diag.ScreenView;

import app.ble.connect.ObdConnectionManager;

import binding.CarModelBinding;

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
import belvafen.sdprog.R;

public final class DtcFragment extends ListFragmentBase {

    /**
     * Assigned only in A; K and startScan do nothing while it is null.
     */
    public CarModelBinding binding;
    public CarMakerAdapter adapter;
    /**
     * Set by startScan and read by DtcObserver to block opening a report during a scan.
     */
    public boolean scanning;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View rootView = this.k().inflate(R.layout.service_dtc, container, false);

        // missingId follows each of the six lookups in turn (start, stop, progress, list, empty
        // text, progress text), so the exception names the first view that is absent.
        int missingId = R.id.btn_service_start;
        MaterialButton buttonStart = (MaterialButton) ViewFinder.find(rootView, R.id.btn_service_start);
        if (buttonStart != null) {
            missingId = R.id.btn_service_stop;
            MaterialButton buttonStop = (MaterialButton) ViewFinder.find(rootView, R.id.btn_service_stop);
            if (buttonStop != null) {
                missingId = R.id.progress_service_scan;
                LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewFinder.find(rootView, R.id.progress_service_scan);
                if (progressBar != null) {
                    missingId = R.id.recycler_service;
                    RecyclerView serviceList = (RecyclerView) ViewFinder.find(rootView, R.id.recycler_service);
                    if (serviceList != null) {
                        missingId = R.id.text_service_empty;
                        TextView titleView = (TextView) ViewFinder.find(rootView, R.id.text_service_empty);
                        if (titleView != null) {
                            missingId = R.id.text_service_progress;
                            TextView textProgress = (TextView) ViewFinder.find(rootView, R.id.text_service_progress);
                            if (textProgress != null) {
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                // The binding gets the root, both buttons, the progress bar, the
                                // list and the progress text.
                                binding = new CarModelBinding(root, buttonStart, buttonStop, progressBar, serviceList, textProgress, 6);
                                return root;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the six lookups returned null.
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void C() {
        // T is set first, then the view model's session is disconnected if one exists.
        T = true;
        ObdConnectionManager session = ((ServiceModeViewModel2) this.viewModelD.getValue()).session;
        if (session != null) {
            session.disconnect();
        }
    }

    @Override
    public final void K(View view) {
        Context ctx = this.j();
        if (ctx != null) {
            // Logged only when j() returns a non-null context.
            Analytics.logScreen(ctx, ScreenView.ServiceDTCView);
        }

        CarModelBinding b = binding;
        if (b != null) {
            this.j();
            // Orientation 1 is vertical, and false means the items are not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            RecyclerView list = (RecyclerView) b.list;
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            ViewFinder.configure(list, Analytics.dividerDrawable());

            // Report clicks reach DtcObserver kind 0, which opens the report unless a scan is
            // running.
            DtcObserver dtcObserver = new DtcObserver(this, 0);
            adapter = new CarMakerAdapter(dtcObserver);
            list.setAdapter(adapter);

            ((LinearProgressIndicator) b.progress).hide();
            // Start re-runs startScan; stop disconnects the view model's session through
            // ScanClickListener kind 1.
            ScanClickListener startListener = new ScanClickListener(this, 0);
            ((MaterialButton) b.startButton).setOnClickListener(startListener);
            ScanClickListener stopListener = new ScanClickListener(this, 1);
            ((MaterialButton) b.stopButton).setOnClickListener(stopListener);
            // A scan begins on entry without the user pressing start.
            startScan();
        }
    }

    public final void startScan() {
        CarModelBinding b = binding;
        if (b != null) {
            CarMakerAdapter adp = adapter;
            if (adp != null) {
                // Old reports are removed before each scan so results from earlier runs do not mix
                // with new ones, and refresh redraws the now-empty list.
                adp.items.clear();
                adp.refresh();
            }

            ((LinearProgressIndicator) b.progress).show();
            ((MaterialButton) b.startButton).setEnabled(false);
            ((MaterialButton) b.stopButton).setEnabled(true);
            // Nothing in this file resets scanning, so report clicks stay blocked until other code
            // clears it.
            scanning = true;

            ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) this.viewModelD.getValue();
            // This connect request uses a ResultObserver built from the binding, code 2 and this
            // fragment.
            ResultObserver resultObserver = new ResultObserver(b, 2, this);
            viewModel.connectToDevice(resultObserver);
        }
    }
}

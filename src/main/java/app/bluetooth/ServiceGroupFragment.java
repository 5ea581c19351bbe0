/*
 * Shows the list of module groups for a car. A inflates the layout around one required
 * RecyclerView. K wires the list to a CarMakerAdapter whose clicks go to ServiceGroupObserver kind
 * 0, observes the view model's engineState with ServiceGroupObserver kind 1, which refills the
 * list, and passes a new ProbeCoroutine to J4.H_2.q. Unlike the other screens in this package, no
 * screen view is logged.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;

import app.analytics.Analytics;

import app.carinfo.ServiceModeViewModel2;
import app.carinfo.ProbeCoroutine;

import app.databinding.ModuleGroupListBinding;

import serviceMode.model.DBModuleGroup;

import app.support.CarModelBinding;

import app.ui2.ObserverWrapper;

import app.viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import belvafen.sdprog.R;

public final class ServiceGroupFragment extends ConnectionFragmentBase {

    public ModuleGroupListBinding binding;
    public CarMakerAdapter adapter;
    /**
     * Written by ServiceGroupObserver kind 0 when a group is clicked.
     */
    public DBModuleGroup selectedGroup;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View rootView = this.k().inflate(R.layout.service_module_groups, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, R.id.recycler_service);
        // A missing RecyclerView throws an exception naming recycler_service.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_service);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ConstraintLayout root = (ConstraintLayout) rootView;
        binding = new ModuleGroupListBinding(root, recyclerView);
        return root;
    }

    @Override
    public final void K(View view) {
        ModuleGroupListBinding b = binding;
        // If binding is null the list setup is skipped while the observer and the coroutine still
        // start; the observer then finds no adapter and drops its updates.
        if (b != null) {
            this.j();
            // Orientation 1 is vertical, and false means the items are not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            b.list.setLayoutManager(layoutManager);
            b.list.setHasFixedSize(true);
            ViewFinder.configure(b.list, Analytics.dividerDrawable());

            ServiceGroupObserver groupObserver = new ServiceGroupObserver(this, 0);
            adapter = new CarMakerAdapter(groupObserver);
            b.list.setAdapter(adapter);
        }

        CarModelBinding viewModelHolder = this.viewModelD;
        ServiceGroupObserver engineObserver = new ServiceGroupObserver(this, 1);
        ((ServiceModeViewModel2) viewModelHolder.getValue()).engineState
                .e(this.p(), new ObserverWrapper(19, engineObserver));

        ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) viewModelHolder.getValue();
        J4.H_2.q(androidx.lifecycle.P_2.h(viewModel),
                null, new ProbeCoroutine(viewModel, null), 3);
    }
}

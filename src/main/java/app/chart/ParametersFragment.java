/*
 * Live-parameters screen that binds its layout and fills a RecyclerView with the device view
 * model's pids list through an ItemSelectionState adapter. It also attaches
 * SelectionActionListener actions 0 to 3 to its four buttons. On each view creation it logs the
 * screen and, while the alert_params preference is not true, offers an information dialog. It then
 * registers an ItemResultHandler on the view model's models, scoped to the view's lifecycle.
 * Binding-dependent setup runs only between onCreateView and onDestroyView.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.B_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import alerts.AlertDialogs;
import analytics.Analytics;
import app.adapters.ItemSelectionState;
import app.carinfo.DeviceViewModel;
import app.carinfo.DtcCallback;
import app.diag.ScreenView;
import app.ui2.ObserverWrapper;
import bindings.ServiceListBinding;
import belvafen.sdprog.ui.DialogCallback;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseDrawerActivity;
import viewutil.ViewFinder;
import belvafen.sdprog.R;

public final class ParametersFragment extends Hilt_ParametersFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated skips list and button setup
     * when it is null.
     */
    public ServiceListBinding binding;

    public boolean dialogShown;
    /**
     * Recreated on each onViewCreated, so it always wraps the view model's current pids list for
     * the current view.
     */
    public ItemSelectionState adapter;

    /**
     * Lookups are nested in a fixed order and id is advanced before each one; all six children
     * must exist, and the top view is assumed to be a ConstraintLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.live_parameters, container, false);
        int id = R.id.btn_params_add;
        MaterialButton button = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_params_add);

        if (button != null) {
            id = R.id.btn_params_remove;
            MaterialButton btnPopup = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_params_remove);

            if (btnPopup != null) {
                id = R.id.btn_params_refresh;
                MaterialButton btnRefresh = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_params_refresh);

                if (btnRefresh != null) {
                    id = R.id.btn_params_select_all;
                    MaterialButton btnStart = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_params_select_all);

                    if (btnStart != null) {
                        id = R.id.params_selection_bar;
                        ConstraintLayout cordLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.params_selection_bar);

                        if (cordLayout != null) {
                            id = R.id.list_params;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, R.id.list_params);

                            if (recyclerView != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ServiceListBinding(root, button, btnPopup, btnRefresh, btnStart, cordLayout, recyclerView);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        // 'id' holds the first view that could not be found
        String missingId = view.getResources().getResourceName(id);
        // The message names the missing view by its full resource name, as getResourceName returns
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view references when the view is destroyed while the
        // fragment lives on.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context != null) {
            // Screen logging needs a context, so it is skipped when the fragment is not attached.
            Analytics.logScreen(context, ScreenView.ParametersView);
        }

        ServiceListBinding viewBinding = binding;
        DeviceViewModel viewModel = (DeviceViewModel) viewModelC.getValue();
        if (viewBinding != null) {
            List items = viewModel.pids;
            ItemResultHandler item = new ItemResultHandler(this, 0);
            DtcCallback adapterCallback = new DtcCallback(viewBinding, 4, this);
            // The adapter gets ItemResultHandler action 0 for items and a DtcCallback built with
            // this binding and code 4.
            adapter = new ItemSelectionState(items, item, adapterCallback);
            getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            RecyclerView recyclerView = (RecyclerView) viewBinding.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter changes do not change its own size, so it can avoid
            // relaying out the list view itself on each change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            SelectionActionListener item6 = new SelectionActionListener(this, 0);
            ((MaterialButton) viewBinding.button).setOnClickListener(item6);
            SelectionActionListener item7 = new SelectionActionListener(this, 1);
            ((MaterialButton) viewBinding.button2).setOnClickListener(item7);
            SelectionActionListener item8 = new SelectionActionListener(this, 2);
            ((MaterialButton) viewBinding.button1).setOnClickListener(item8);
            SelectionActionListener item9 = new SelectionActionListener(this, 3);
            ((MaterialButton) viewBinding.button3).setOnClickListener(item9);
        }

        // A missing alert_params key reads as false, so the dialog is offered until that
        // preference is stored as true.
        boolean alertShown = getPrefManager().preferences.getBoolean("alert_params", false);
        if (!alertShown) {
            Object activity = getActivity();

            // The dialog needs a BaseDrawerActivity host; with any other host, or none, nothing is
            // shown.
            if (activity instanceof BaseDrawerActivity) {
                BaseDrawerActivity baseActivity = (BaseDrawerActivity) activity;
                AlertDialogs.showConfirm(baseActivity, getString(R.string.parameters_info_message), getString(R.string.action_ok), getString(R.string.parameters_info_dont_show), new DialogCallback(10, this), 869);
            }
        }

        DeviceViewModel vm = (DeviceViewModel) viewModelC.getValue();
        B_2 models = vm.models;
        // The view's lifecycle owner, not the fragment's, scopes this registration to the current
        // view instance.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ItemResultHandler item10 = new ItemResultHandler(this, 1);
        ObserverWrapper wrapper = new ObserverWrapper(12, item10);
        models.e(lifecycleOwner, wrapper);
    }
}

/*
 * Drives a two-spinner selection screen backed by the shared ServiceModeViewModel2: one spinner
 * lists DBCar entries and the other lists numeric options. onCreateView inflates and binds the
 * layout, and onViewCreated attaches ServiceSelectionListener to each spinner. It also observes
 * resultState and moduleState through ServiceSelectionCallback and starts a ReloadCoroutine for
 * the first load. It logs the same ScreenView as CarModelFragment.
 */
package app.bluetooth;

import analytics.Analytics;

import app.carinfo.ReloadCoroutine;
import app.carinfo.ServiceModeViewModel2;

import coroutines.Coroutines;

import app.diag.ScreenView;

import androidx.lifecycle.LifecycleOwner;

import app.ui2.ObserverWrapper;

import tabs.ListTabsBinding;

import app.ui.ViewClickHandler;

import viewutil.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import belvafen.sdprog.views.SpinnerSearchEditText;
import belvafen.sdprog.R;

public final class ServiceSelectFragment extends ServiceSelectFragmentBase {
    /**
     * Set only by onCreateView; listeners and callbacks skip their UI work while it is null.
     */
    public ListTabsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.service_select, container, false);
        // The id variable tracks the view being looked up, so the exception reports the first
        // missing one.
        int id = R.id.btn_service_next;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_service_next);
        if (materialButton != null) {
            id = R.id.frame_line_1;
            if (((FrameLayout) ViewFinder.findChildViewById(view, R.id.frame_line_1)) != null) {
                id = R.id.progress_service_load;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(view, R.id.progress_service_load);
                if (linearProgressIndicator != null) {
                    id = R.id.spinner_service_model;
                    SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText) ViewFinder.findChildViewById(view, R.id.spinner_service_model);
                    if (spinnerSearchEditText != null) {
                        id = R.id.spinner_service_year;
                        SpinnerSearchEditText spinnerSearchEditText2 = (SpinnerSearchEditText) ViewFinder.findChildViewById(view, R.id.spinner_service_year);
                        if (spinnerSearchEditText2 != null) {
                            id = R.id.input_service_layout;
                            // input_service_layout and text_info must exist, but they are not kept
                            // in the binding.
                            if (((TextInputLayout) ViewFinder.findChildViewById(view, R.id.input_service_layout)) != null) {
                                id = R.id.text_info;
                                if (((TextView) ViewFinder.findChildViewById(view, R.id.text_info)) != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Only the button, progress bar and both spinners are stored,
                                    // and there is no third spinner here, unlike CarModelFragment.
                                    this.binding = new ListTabsBinding(root, materialButton, linearProgressIndicator, spinnerSearchEditText, spinnerSearchEditText2);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();
        // The analytics call is skipped when the fragment has no context.
        if (context != null) {
            Analytics.logScreenView(context, ScreenView.CarModelView);
        }
        ListTabsBinding listTabsBinding = this.binding;
        // Listeners need the binding, so they are attached only after a successful inflate.
        if (listTabsBinding != null) {
            SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText) listTabsBinding.firstSpinner;
            // kind 0 treats picks as DBCar and starts ServiceModeCoroutine.
            spinnerSearchEditText.selectionListener = new ServiceSelectionListener(this, listTabsBinding, 0);
            SpinnerSearchEditText spinnerSearchEditText2 = (SpinnerSearchEditText) listTabsBinding.secondSpinner;
            // kind 1 treats picks as strings and calls selectYear only for values that parse as
            // integers.
            spinnerSearchEditText2.selectionListener = new ServiceSelectionListener(this, listTabsBinding, 1);
            ((MaterialButton) listTabsBinding.button).setOnClickListener(new ViewClickHandler(17, this));
        }
        ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) this.viewModelD.getValue();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ServiceSelectionCallback serviceSelectionCallback = new ServiceSelectionCallback(this, 0);
        // resultState fills the first spinner, and a null value shows the progress bar.
        serviceModeViewModel2.resultState.observe(lifecycleOwner, new ObserverWrapper(15, serviceSelectionCallback));
        ServiceModeViewModel2 serviceModeViewModel22 = (ServiceModeViewModel2) this.viewModelD.getValue();
        // Runs in the view model scope, so it is not cancelled with the view, and its result
        // arrives through resultState observed above.
        Coroutines.launch(ViewModelKt.getViewModelScope(serviceModeViewModel22), null, new ReloadCoroutine(serviceModeViewModel22, null), 3);
        ServiceModeViewModel2 serviceModeViewModel23 = (ServiceModeViewModel2) this.viewModelD.getValue();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        ServiceSelectionCallback serviceSelectionCallback2 = new ServiceSelectionCallback(this, 1);
        // moduleState fills and enables the second spinner.
        serviceModeViewModel23.moduleState.observe(lifecycleOwner2, new ObserverWrapper(15, serviceSelectionCallback2));
    }
}

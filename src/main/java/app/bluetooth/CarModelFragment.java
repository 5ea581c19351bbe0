/*
 * Drives a car selection screen with three dependent SpinnerSearchEditText pickers, a progress bar
 * and a next button, all backed by a shared ServiceModeViewModel2. The view is inflated and bound
 * once, and then onViewCreated wires the pickers to CarModelSelectionListener. It also subscribes
 * ServiceListCallback instances to three view model states: resultState fills the first spinner,
 * moduleState the third and yearOptionsState the second. A ReloadCoroutine started in the view
 * model scope triggers the initial load. Picks flow back into the view model, whose state changes
 * then refill the next spinner, so the pickers cascade.
 */
package app.bluetooth;

import analytics.Analytics;

import binding.CarModelBinding;

import app.carinfo.ReloadCoroutine;
import app.carinfo.ServiceModeViewModel2;

import coroutines.Coroutines;

import app.diag.ScreenView;

import androidx.lifecycle.LifecycleOwner;

import app.ui2.ObserverWrapper;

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

public final class CarModelFragment extends DemoFragmentBase {
    /**
     * Set only by onCreateView; listeners and callbacks read it and skip their UI work while it is
     * null.
     */
    public CarModelBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.service_car_model, container, false);
        // id is updated before each lookup so that, if a view is missing, the exception names the
        // first absent resource rather than a later one.
        int id = R.id.btn_service_next;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_service_next);
        if (materialButton != null) {
            id = R.id.frame_line_1;
            // frame_line_1, input_service_layout and text_info must exist, but they are not kept
            // in the binding.
            if (((FrameLayout) ViewFinder.findChildViewById(view, R.id.frame_line_1)) != null) {
                id = R.id.progress_service_load;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(view, R.id.progress_service_load);
                if (linearProgressIndicator != null) {
                    id = R.id.spinner_service_engine;
                    SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText) ViewFinder.findChildViewById(view, R.id.spinner_service_engine);
                    if (spinnerSearchEditText != null) {
                        id = R.id.spinner_service_model;
                        SpinnerSearchEditText spinnerSearchEditText2 = (SpinnerSearchEditText) ViewFinder.findChildViewById(view, R.id.spinner_service_model);
                        if (spinnerSearchEditText2 != null) {
                            id = R.id.spinner_service_year;
                            SpinnerSearchEditText spinnerSearchEditText3 = (SpinnerSearchEditText) ViewFinder.findChildViewById(view, R.id.spinner_service_year);
                            if (spinnerSearchEditText3 != null) {
                                id = R.id.input_service_layout;
                                if (((TextInputLayout) ViewFinder.findChildViewById(view, R.id.input_service_layout)) != null) {
                                    id = R.id.text_info;
                                    if (((TextView) ViewFinder.findChildViewById(view, R.id.text_info)) != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // The last argument 4 is passed through to CarModelBinding
                                        // unchanged, and only the button, indicator and three
                                        // spinners are stored.
                                        this.binding = new CarModelBinding(root, materialButton, linearProgressIndicator, spinnerSearchEditText, spinnerSearchEditText2, spinnerSearchEditText3, 4);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();
        // The analytics call is skipped while the fragment is detached, when getContext returns
        // null.
        if (context != null) {
            Analytics.logScreenView(context, ScreenView.CarModelView);
        }
        CarModelBinding carModelBinding = this.binding;
        // Listeners are attached only when onCreateView succeeded, because they hold the binding
        // directly.
        if (carModelBinding != null) {
            SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText) carModelBinding.firstSpinner;
            // Uses the two-argument constructor, which fixes kind 0, so picking a car starts
            // ServiceModeCoroutine and resets the second spinner.
            spinnerSearchEditText.selectionListener = new CarModelSelectionListener(carModelBinding, this);
            SpinnerSearchEditText spinnerSearchEditText2 = (SpinnerSearchEditText) carModelBinding.thirdSpinner;
            // kind 1 handles picks that parse as integers by calling selectYear on the view model.
            spinnerSearchEditText2.selectionListener = new CarModelSelectionListener(this, carModelBinding, 1);
            SpinnerSearchEditText spinnerSearchEditText3 = (SpinnerSearchEditText) carModelBinding.secondSpinner;
            // kind 2 handles picks in the second spinner, which yearOptionsState fills, and
            // enables the next button for any index other than 0.
            spinnerSearchEditText3.selectionListener = new CarModelSelectionListener(this, carModelBinding, 2);
            ((MaterialButton) carModelBinding.button).setOnClickListener(new ViewClickHandler(16, this));
        }
        // The view model is fetched again before each step; viewModelD holds the shared instance,
        // so every call refers to the same object.
        ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) this.viewModelD.getValue();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ServiceListCallback serviceListCallback = new ServiceListCallback(this, 0);
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // even though the view model survives.
        serviceModeViewModel2.resultState.observe(lifecycleOwner, new ObserverWrapper(14, serviceListCallback));
        ServiceModeViewModel2 serviceModeViewModel22 = (ServiceModeViewModel2) this.viewModelD.getValue();
        // Runs in the view model scope rather than the fragment's, so the reload is not cancelled
        // by view recreation. Its result arrives through resultState.
        Coroutines.launch(ViewModelKt.getViewModelScope(serviceModeViewModel22), null, new ReloadCoroutine(serviceModeViewModel22, null), 3);
        ServiceModeViewModel2 serviceModeViewModel23 = (ServiceModeViewModel2) this.viewModelD.getValue();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        ServiceListCallback serviceListCallback2 = new ServiceListCallback(this, 1);
        // moduleState feeds the third spinner through ServiceListCallback kind 1.
        serviceModeViewModel23.moduleState.observe(lifecycleOwner2, new ObserverWrapper(14, serviceListCallback2));
        ServiceModeViewModel2 serviceModeViewModel24 = (ServiceModeViewModel2) this.viewModelD.getValue();
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
        ServiceListCallback serviceListCallback3 = new ServiceListCallback(this, 2);
        // yearOptionsState feeds the second spinner through ServiceListCallback kind 2.
        serviceModeViewModel24.yearOptionsState.observe(lifecycleOwner3, new ObserverWrapper(14, serviceListCallback3));
    }
}

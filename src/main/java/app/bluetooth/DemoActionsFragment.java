/*
 * Demo screen with two action buttons that post events through ActionClickListener. onCreateView
 * inflates the layout, throws if a required view is missing and keeps the two buttons in a
 * FragmentBinding. onViewCreated gives each button its listener, hides the second one, feeds
 * serviceResultState of ServiceModeViewModel2 to a MultiActionLambda and starts a SyncCoroutine.
 */
package app.bluetooth;

import app.carinfo.ServiceModeViewModel2;
import app.carinfo.SyncCoroutine;
import app.coroutines.Coroutines;
import app.fragments.FragmentBinding;
import app.lazy.CarModelBinding;
import app.ui2.ObserverWrapper;
import app.views.ViewFinder;
import belvafen.sdprog.ui.MultiActionLambda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import belvafen.sdprog.R;

public final class DemoActionsFragment extends ActionFragmentBase {
    public FragmentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.service_demo_actions, viewGroup, false);
        // i tracks the id being looked up, so the thrown message names the first missing view.
        int i = R.id.btn_demo_dtc;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_demo_dtc);
        if (materialButton != null) {
            i = R.id.btn_demo_dpf;
            MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_demo_dpf);
            if (materialButton2 != null) {
                i = R.id.recycler_service;
                // The recycler must be present but is not kept in the binding.
                if (((RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recycler_service)) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    this.binding = new FragmentBinding(constraintLayout, materialButton, materialButton2, 7);
                    return constraintLayout;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {
        FragmentBinding binding = this.binding;
        if (binding != null) {
            ((MaterialButton) binding.firstView).setOnClickListener(new ActionClickListener(this, 0));
            MaterialButton materialButton = (MaterialButton) binding.secondView;
            materialButton.setOnClickListener(new ActionClickListener(this, 1));
            // The listener is set even though the button is hidden, so only a later visibility
            // change would make it reachable.
            materialButton.setVisibility(View.GONE);
        }
        CarModelBinding viewModelLazy = this.viewModelD;
        androidx.lifecycle.B_2 liveData = ((ServiceModeViewModel2) viewModelLazy.getValue()).serviceResultState;
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MultiActionLambda action = new MultiActionLambda(16, this);
        // Each serviceResultState value goes to the MultiActionLambda, wrapped and tied to the
        // view lifecycle owner.
        liveData.e(viewLifecycleOwner, new ObserverWrapper(17, action));
        ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) viewModelLazy.getValue();
        // A SyncCoroutine for the view model starts each time the view is created.
        Coroutines.launch(androidx.lifecycle.P_2.h(serviceModeViewModel2), null, new SyncCoroutine(serviceModeViewModel2, null), 3);
    }
}

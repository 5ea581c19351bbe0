/*
 * Shows the list of car makers for service mode and wires it to ServiceModeViewModel2.
 * onCreateView inflates the layout and keeps the exit button and the recycler in a
 * FragmentBinding. onViewCreated sets up the list, with a CarMakerSelectionHandler of kind 0
 * handling picks and one of kind 1 refilling the adapter from the view model's errorState. On the
 * first visit it also shows the connection type dialog, remembered by a preference flag.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;
import app.analytics.Analytics;
import app.carinfo.ClearCoroutine;
import app.carinfo.DeviceViewModel;
import app.carinfo.ServiceModeViewModel2;
import app.coroutines.Coroutines;
import app.diag.ScreenView;
import app.fragments.FragmentBinding;
import app.lazy.CarModelBinding;
import app.ui.ViewClickHandler;
import app.ui2.ObserverWrapper;
import app.views.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import belvafen.sdprog.R;

public final class CarMakerListFragment extends CarMakerFragmentBase {
    public FragmentBinding binding;
    /**
     * Kept so the kind 1 handler can replace its rows; it stays null until onViewCreated runs with
     * a binding.
     */
    public CarMakerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.service_car_makers, viewGroup, false);
        // i always holds the id being looked up, so the exception names the first missing view;
        // with the button present and the recycler absent it names recycler_service.
        int i = R.id.btn_maker_demo_exit;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_maker_demo_exit);
        if (materialButton != null) {
            i = R.id.recycler_service;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recycler_service);
            if (recyclerView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                this.binding = new FragmentBinding(constraintLayout, materialButton, recyclerView, 6);
                return constraintLayout;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();
        if (context != null) {
            Analytics.logScreenView(context, ScreenView.CarMakerView);
        }
        FragmentBinding binding = this.binding;
        if (binding != null) {
            getContext();
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            RecyclerView recyclerView = (RecyclerView) binding.secondView;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            ViewFinder.applyListStyle(recyclerView, Analytics.listStyle());
            CarMakerAdapter carMakerAdapter = new CarMakerAdapter(new CarMakerSelectionHandler(this, 0));
            recyclerView.setAdapter(carMakerAdapter);
            this.adapter = carMakerAdapter;
            MaterialButton materialButton = (MaterialButton) binding.firstView;
            // The button shows only in demo mode.
            materialButton.setVisibility(((DeviceViewModel) this.viewModelC.getValue()).isDemoMode() ? View.VISIBLE : View.GONE);
            materialButton.setOnClickListener(new ViewClickHandler(18, this));
        }
        // The flag is written before the dialog is shown, so the dialog appears only once even if
        // the screen is left before it is closed.
        if (!getPrefManager().preferences.getBoolean("ConnectionTypeDialogFragment", false)) {
            getPrefManager().putBoolean("ConnectionTypeDialogFragment", true);
            j0.r_2 dialogFragment = new BluetoothTypeDialogFragment();
            dialogFragment.a0(false);
            dialogFragment.b0(getParentFragmentManager(), "ConnectionTypeDialogFragment");
        }
        CarModelBinding viewModelLazy = this.viewModelD;
        androidx.lifecycle.B_2 liveData = ((ServiceModeViewModel2) viewModelLazy.getValue()).errorState;
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // This kind 1 handler takes errorState values and copies ItemsListAction lists into the
        // adapter; it is passed in with the view lifecycle owner.
        CarMakerSelectionHandler carMakerSelectionHandler = new CarMakerSelectionHandler(this, 1);
        liveData.e(viewLifecycleOwner, new ObserverWrapper(16, carMakerSelectionHandler));
        ServiceModeViewModel2 serviceModeViewModel2 = (ServiceModeViewModel2) viewModelLazy.getValue();
        // A ClearCoroutine for the view model is started each time the view is created.
        Coroutines.launch(androidx.lifecycle.P_2.h(serviceModeViewModel2), null, new ClearCoroutine(serviceModeViewModel2, null), 3);
    }
}

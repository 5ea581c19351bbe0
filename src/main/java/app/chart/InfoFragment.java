/*
 * Shows the vehicle information screen, with three rows for system, OBD and VIN. onCreateView
 * binds each row with CarMarkHolder.bind and wraps the three, together with the root, in an outer
 * CarMarkHolder. onViewCreated logs the screen view, hides each row's logo and gives each row its
 * short title. It then observes deviceSummary from the device view model for as long as the view
 * exists.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.analytics.Analytics;
import app.carinfo.DeviceViewModel;
import app.diag.ScreenView;
import app.dialog.BaseFragment;
import app.holder.CarMarkHolder;
import app.ui2.ObserverWrapper;
import app.views.ViewFinder;
import belvafen.sdprog.ui.MultiActionLambda;
import belvafen.sdprog.R;

public final class InfoFragment extends BaseFragment {

    /**
     * Its first, second and third fields hold the row holders for system, OBD and VIN. It is null
     * outside the view's lifetime.
     */
    public CarMarkHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.vehicle_info, container, false);

        // id is updated before each lookup so that the exception below names the row that was
        // missing.
        int id = R.id.info_row_system;
        View markContainerView = ViewFinder.findView(view, id);
        if (markContainerView != null) {
            CarMarkHolder firstMark = CarMarkHolder.bind(markContainerView);
            id = R.id.info_row_obd;
            markContainerView = ViewFinder.findView(view, id);
            if (markContainerView != null) {
                CarMarkHolder secondMark = CarMarkHolder.bind(markContainerView);
                id = R.id.info_row_vin;
                markContainerView = ViewFinder.findView(view, id);
                if (markContainerView != null) {
                    CarMarkHolder thirdMark = CarMarkHolder.bind(markContainerView);
                    RelativeLayout rootView = (RelativeLayout) view;
                    // Rows are passed in the order system, OBD, VIN; onViewCreated depends on that
                    // order when it sets the titles.
                    binding = new CarMarkHolder(rootView, firstMark, secondMark, thirdMark, 16);
                    return rootView;
                }
            }
        }

        // Reached only when a row lookup returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        // Makes the Fragment super call and drops the row holders along with the view.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = getContext();

        if (context != null) {
            // The screen view is logged only while a context is available.
            Analytics.logScreenView(context, ScreenView.InfoView);
        }

        CarMarkHolder activityBinding = binding;
        if (activityBinding != null) {
            CarMarkHolder firstMark = (CarMarkHolder) activityBinding.first;
            Object markLogoView = firstMark.first;
            ImageView logoImageView = (ImageView) markLogoView;
            // Each row holder's first field must be an ImageView and its second a TextView, or
            // these casts throw.
            logoImageView.setVisibility(View.GONE);
            markLogoView = activityBinding.third;
            markLogoView = ((CarMarkHolder) markLogoView).first;
            logoImageView = (ImageView) markLogoView;
            logoImageView.setVisibility(View.GONE);
            markLogoView = activityBinding.second;
            markLogoView = ((CarMarkHolder) markLogoView).first;
            logoImageView = (ImageView) markLogoView;
            logoImageView.setVisibility(View.GONE);

            markLogoView = activityBinding.third;
            markLogoView = ((CarMarkHolder) markLogoView).second;
            TextView markTitleView = (TextView) markLogoView;
            String vinLabel = "VIN";
            // The titles follow the row order: third is VIN, first is SYS, second is OBD.
            markTitleView.setText(vinLabel);

            markLogoView = activityBinding.first;
            markLogoView = ((CarMarkHolder) markLogoView).second;
            markTitleView = (TextView) markLogoView;
            String sysLabel = "SYS";
            markTitleView.setText(sysLabel);

            markLogoView = activityBinding.second;
            markLogoView = ((CarMarkHolder) markLogoView).second;
            markTitleView = (TextView) markLogoView;
            String obdLabel = "OBD";
            markTitleView.setText(obdLabel);
        }

        DeviceViewModel deviceViewModel = (DeviceViewModel) viewModelC.getValue();
        LiveData liveData = deviceViewModel.deviceSummary;
        // Using the view's lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh one without duplicates.
        LifecycleOwner owner = getViewLifecycleOwner();
        MultiActionLambda lambda = new MultiActionLambda(8, this);
        ObserverWrapper wrapper = new ObserverWrapper(4, lambda);
        liveData.observe(owner, wrapper);
    }
}

/*
 * Mode selection screen. It inflates a layout with an OBD button, a service button and a car
 * image, and sends taps to ButtonClickListener. It observes the view model's load state and starts
 * the initial load. Coroutines launched from it later call startObdMode, startServiceMode or the
 * dialog helpers. copyStream writes each extracted archive entry during an import. The car image
 * is shown only in portrait, both when the view is built and on configuration changes.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import A1.CarMarkHolder;
import kotlin.jvm.internal.Intrinsics;
import app.carinfo.ServiceModeViewModel;
import app.carinfo.ServiceModeViewModel2;
import D3.ViewUseCases;
import androidx.lifecycle.LifecycleOwner;
import belvafen.sdprog.ui.MultiActionLambda;
import a.Analytics;
import e5.ViewFinder;
import belvafen.sdprog.R;
import belvafen.sdprog.activities.ServiceModeActivity;
import app.ui2.ObserverWrapper;
import app.diag.ScreenView;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ModeSelectionFragment extends Hilt_ModeSelectionFragment {
    /**
     * Holds the bound views. It stays null until A has run and is not reset afterwards.
     */
    public CarMarkHolder binding;
    /**
     * Cleared each time the view is created.
     */
    public AppMode selectedMode;
    /** Whether the service database was there when the mode was chosen (DeviceViewModel.loadSettings). */
    public boolean databasePresent;

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, overwriting any file at path.
     * The caller opens and closes the input stream.
     */
    public static void copyStream(InputStream stream, String path) throws IOException {
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(path));
        byte[] buffer = new byte[4096];
        while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
                break;
            }
            output.write(buffer, 0, read);
        }
        output.close();
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.mode_selection, container, false);
        // missingId follows the lookup in progress, so the exception names the first view not
        // found. For example, if only the service button is absent, the message names
        // btn_mode_service.
        int missingId = R.id.btn_mode_obd;
        MaterialButton connectionButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_mode_obd);
        if (connectionButton != null) {
            missingId = R.id.btn_mode_service;
            MaterialButton serviceButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_mode_service);
            if (serviceButton != null) {
                missingId = R.id.mode_car_image;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.mode_car_image);
                if (imageView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new CarMarkHolder(root, connectionButton, serviceButton, imageView, 17);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        CarMarkHolder b = this.binding;
        if (b != null) {
            ((MaterialButton) b.connectionButton).setOnClickListener(new ButtonClickListener(this, 0));
            ((MaterialButton) b.serviceButton).setOnClickListener(new ButtonClickListener(this, 1));
            CarMarkHolder b2 = this.binding;
            if (b2 != null) {
                View it2 = (ImageView) b2.imageView;
                if (it2 != null) {
                    // The image shows only in portrait.
                    it2.setVisibility(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
                }
            }
        }
        // Drops any mode picked during an earlier view lifecycle.
        this.selectedMode = null;
        L.d_2 viewModelLazy = this.viewModelD;
        androidx.lifecycle.B_2 loadState = ((ServiceModeViewModel2) viewModelLazy.getValue()).loadState;
        LifecycleOwner owner = getViewLifecycleOwner();
        MultiActionLambda onLoadState = new MultiActionLambda(12, this);
        // The observer is tied to the view lifecycle owner and registered before loadInitialData
        // starts the load.
        loadState.e(owner, new ObserverWrapper(9, onLoadState));
        ((ServiceModeViewModel2) viewModelLazy.getValue()).loadInitialData();
    }

    public final void startObdMode() {
        Context context = getContext();
        if (context != null) {
            // Records the chosen mode, then switches the shared view model's use case to OBD.
            Analytics.setAppMode(context, ScreenView.ApplicationModeOBD);
        }
        ((ServiceModeViewModel) this.viewModelA.getValue()).setViewUseCase(ViewUseCases.OBD);
    }

    public final void startServiceMode() {
        Context context = getContext();
        if (context != null) {
            Analytics.setAppMode(context, ScreenView.ApplicationModeService);
        }
        // Nothing happens beyond recording the mode if the fragment has no activity.
        Activity activity = getActivity();
        if (activity != null) {
            Activity activity2 = activity;
            activity2.startActivity(new Intent(activity2, ServiceModeActivity.class), null);
            // The service activity slides down into view while the current screen holds still.
            activity2.overridePendingTransition(R.anim.slide_down, R.anim.hold);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Applies the portrait-only rule again when orientation changes without the view being
        // rebuilt.
        super.onConfigurationChanged(newConfig);
        CarMarkHolder b = this.binding;
        if (b != null) {
            View it = (ImageView) b.imageView;
            if (it != null) {
                it.setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
            }
        }
    }
}

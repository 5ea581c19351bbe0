/*
 * Shift-light screen that binds an RPM gauge, two buttons and a label, then asks the view model
 * for engine RPM and speed through sendCommands. The request is sent when the view is created and
 * again each time the fragment is un-hidden. It registers a MultiActionLambda on the view model's
 * models for the view's lifetime and shows the saved shift RPM from preferences. A beep is loaded
 * into a SoundPool per view: onDestroyView unloads it, and onDestroy releases the pool itself,
 * which the constructor created once.
 */
package app.chart;

import android.content.Context;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.B_2;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.RpmGauge;

import analytics.Analytics;
import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import app.dialog.BaseFragment;
import app.diag.ScreenView;
import app.ui2.ObserverWrapper;
import belvafen.sdprog.ui.MultiActionLambda;
import androidx.lifecycle.LifecycleOwner;
import layouts.ListTabsBinding;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;
import viewutil.ViewFinder;
import belvafen.sdprog.R;

public final class RaceFragment extends BaseFragment {

    public ListTabsBinding binding;
    /**
     * Built once per fragment instance and reused across view recreations; unusable after
     * onDestroy releases it.
     */
    public final SoundPool soundPool;
    /**
     * Id of the beep returned by load in onViewCreated; unloaded in onDestroyView and replaced on
     * the next view.
     */
    public int soundId;
    public int gearIndex;
    public boolean raceStarted;
    public int rpmTarget;
    public int speedLimit;
    /**
     * Shift RPM read from preferences by loadSavedRpm, stored even when there is no label to show
     * it.
     */
    public int savedRpm;
    public boolean raceFinished;

    public RaceFragment() {
        // Allows up to five sounds playing at once.
        this.soundPool = new SoundPool(5, 3, 0);
    }

    /**
     * Unlike the other lookups, the label's id is assigned only after its lookup fails; the effect
     * is the same, and the exception names the first absent view in the order btn_info,
     * btn_shift_rpm, race_rpm_gauge, text_shift_rpm.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.shift_light, container, false);
        int id = R.id.btn_info;
        MaterialButton materialButton = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_info);

        if (materialButton != null) {
            id = R.id.btn_shift_rpm;
            MaterialButton button1 = (MaterialButton) ViewFinder.findChildView(view, R.id.btn_shift_rpm);

            if (button1 != null) {
                id = R.id.race_rpm_gauge;
                RpmGauge gauge = (RpmGauge) ViewFinder.findChildView(view, R.id.race_rpm_gauge);

                if (gauge != null) {
                    ConstraintLayout view2 = (ConstraintLayout) view;

                    TextView label = (TextView) ViewFinder.findChildView(view, R.id.text_shift_rpm);
                    if (label != null) {
                        binding = new ListTabsBinding(view2, materialButton, button1, gauge, label);
                        Intrinsics.checkNotNullExpressionValue(view2, "getRoot(...)");
                        return view2;
                    } else {
                        id = R.id.text_shift_rpm;
                    }
                }
            }
        }

        // 'id' holds the first view that could not be found
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Frees the beep loaded for this view; the pool itself stays usable for the next view.
        soundPool.unload(soundId);
    }

    @Override
    public final void onDestroy() {
        // Released before the superclass call, and never used again, since the final pool is only
        // created in the constructor.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again after being hidden, the PID request is repeated.
        if (!hidden) {
            RaceFragment.this.sendCommands();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        RaceClickListener listener;

        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context != null) {
            Analytics.logScreen(context, ScreenView.RaceView);
        }

        // The request goes out before the click listeners and the observer are attached.
        sendCommands();
        // Runs after onCreateView, so the label is normally bound when the saved value is shown.
        loadSavedRpm();
        ListTabsBinding binding = this.binding;
        if (binding != null) {
            // button1 opens the shift-RPM dialog (action 0) and button opens the information
            // dialog (action 1).
            MaterialButton buttonColor = (MaterialButton) binding.button1;

            if (buttonColor != null) {
                listener = new RaceClickListener(RaceFragment.this, 0);
                buttonColor.setOnClickListener(listener);
            }
        }

        binding = this.binding;
        if (binding != null) {
            MaterialButton btnColor = (MaterialButton) binding.button;

            if (btnColor != null) {
                listener = new RaceClickListener(RaceFragment.this, 1);
                btnColor.setOnClickListener(listener);
            }
        }

        // SoundPool loads asynchronously, so the beep may not be playable right after this
        // returns.
        soundId = soundPool.load(getContext(), R.raw.shift_beep, 1);
        final DeviceViewModel viewModel = (DeviceViewModel) viewModelC.getValue();
        final B_2 devInfo = viewModel.models;
        final LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        MultiActionLambda apply = new MultiActionLambda(14, RaceFragment.this);
        final ObserverWrapper wrapper = new ObserverWrapper(13, apply);
        // Scoped to the view's lifecycle owner, so the registration follows the current view
        // instance.
        devInfo.e(lifecycleOwner, wrapper);
    }

    public final void loadSavedRpm() {
        // Requires an attached activity, since getActivity() is dereferenced directly. The value
        // falls back to 2000 when "power_rpm" is absent.
        int savedRpmValue = getActivity().getSharedPreferences("AppPref", Context.MODE_PRIVATE).getInt("power_rpm", 2000);
        savedRpm = savedRpmValue;
        ListTabsBinding localBinding = binding;
        if (localBinding != null) {
            TextView label = (TextView) localBinding.label;
            if (label != null) {
                // Formats the saved value into the label text; with no stored preference this
                // shows 2000.
                String text = getResources().getString(R.string.shift_rpm_label, new Object[]{savedRpmValue});
                label.setText(text);
            }
        }
    }

    // Requests the OBD PIDs 0C and 0D
    public final void sendCommands() {
        final DeviceViewModel m = (DeviceViewModel) this.viewModelC.getValue();
        // In OBD-II mode 01, 0C is engine RPM and 0D is vehicle speed; the request object is
        // handed to the view model's selectedModel.
        final ReadParamsAction params = new ReadParamsAction(AppUtils.asList(new String[]{"0C", "0D"}));
        m.selectedModel.f(params);
    }
}

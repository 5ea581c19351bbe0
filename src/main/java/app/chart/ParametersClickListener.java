/*
 * Handles taps on the battery-state screen's buttons, with the action code set in
 * GaugeFragment.onViewCreated. Action 0 shows a one-button dialog with the battery-state
 * information, 1 forwards to the fragment's onActionClick, and any other value begins a new
 * battery check on the owning GaugeFragment.
 */
package app.chart;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.ui3.AlertDialogFragment;
import belvafen.sdprog.ui.DialogCallback;
import fragment.FragmentBase;
import help.HelpCallback;
import kotlin.jvm.internal.Intrinsics;
import text.NumberFormat;
import widgets.GaugeBinding;
import belvafen.sdprog.R;

public final class ParametersClickListener implements View.OnClickListener {
    /**
     * 0 is the info dialog, 1 forwards the tap, and every other value takes the default
     * start-check branch.
     */
    public final int action;
    public final GaugeFragment owner;

    public ParametersClickListener(GaugeFragment obj, int i) {
        action = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentBase fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                HelpCallback callback = new HelpCallback(18);
                String string = fragment.getString(R.string.battery_state_info);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String msg = NumberFormat.replaceAll(string, "\n", " ");
                String titleStr = fragment.getString(R.string.battery_state_info_title);
                String positiveStr = fragment.getString(R.string.action_ok);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.callback = callback;
                alertDialogFragment.message = msg;
                alertDialogFragment.title = titleStr;
                // Only a positive label is supplied, so the dialog gets a single OK button text.
                alertDialogFragment.negativeText = null;
                alertDialogFragment.positiveText = positiveStr;
                // Shown through the fragment's child fragment manager, so the dialog is managed
                // within the owning fragment.
                alertDialogFragment.show(fragment.getChildFragmentManager(), "Dialog");
                break;
            case 1:
                ChartFragment chartFragment = owner;
                Intrinsics.checkNotNullParameter(chartFragment, "this$0");
                chartFragment.onActionClick();
                break;
            default:
                GaugeFragment gaugeFragment = owner;
                Intrinsics.checkNotNullParameter(gaugeFragment, "this$0");
                GaugeBinding binding = gaugeFragment.binding;
                // The binding is null when the fragment has no view, in which case disabling is
                // skipped and only the state below is reset.
                MaterialButton materialButton = binding != null ? (MaterialButton) binding.button2 : null;
                if (materialButton != null) {
                    // Stays disabled until GaugeFragment.onLoadFinish enables it again, so a check
                    // cannot be restarted mid-run.
                    materialButton.setEnabled(false);
                }
                // Setting resetPending makes onDataLoaded start collecting, and clearing readings
                // makes sure the verdict averages ten values taken after this tap.
                gaugeFragment.resetPending = true;
                gaugeFragment.readings.clear();
                ChartFragment.showLoading(gaugeFragment, new DialogCallback(3, gaugeFragment));
                break;
        }
    }
}

/*
 * Handles taps on a voltage screen's buttons, choosing the behaviour from the action code fixed at
 * construction. Action 0 shows a one-button dialog with the cranking-test information, 1 hands the
 * tap to the owner's onActionClick, and every other value resets the owner's sampling state and
 * shows a loading indicator with a DialogCallback bound to that owner.
 */
package app.chart;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.ui3.AlertDialogFragment;
import belvafen.sdprog.ui.DialogCallback;
import fragment.FragmentBase;
import databinding.GaugesBinding;
import info.InfoCallback;
import kotlin.jvm.internal.Intrinsics;
import text.NumberFormat;
import belvafen.sdprog.R;

public final class GaugeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 have their own cases and any other value takes the
     * default reset branch.
     */
    public final int action;
    public final VoltageFragment owner;

    public GaugeClickListener(VoltageFragment obj, int i) {
        action = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentBase fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                InfoCallback callback = new InfoCallback(18);
                String string = fragment.getString(R.string.cranking_test_info);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String msg = NumberFormat.replaceAll(string, "\n", " ");
                String titleStr = fragment.getString(R.string.cranking_test_info_title);
                String positiveStr = fragment.getString(R.string.action_ok);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.callback = callback;
                alertDialogFragment.message = msg;
                alertDialogFragment.title = titleStr;
                // Only a positive label is supplied, so the dialog is built with a single OK
                // button text.
                alertDialogFragment.negativeText = null;
                alertDialogFragment.positiveText = positiveStr;
                // The child fragment manager belongs to the owning fragment, so the dialog is
                // managed within that fragment rather than the activity.
                alertDialogFragment.show(fragment.getChildFragmentManager(), "Dialog");
                break;
            case 1:
                ChartFragment chartFragment = owner;
                Intrinsics.checkNotNullParameter(chartFragment, "this$0");
                chartFragment.onActionClick();
                break;
            default:
                VoltageFragment voltageFragment = owner;
                Intrinsics.checkNotNullParameter(voltageFragment, "this$0");
                GaugesBinding viewBinding = voltageFragment.binding;
                // The binding can be null when the owner has no view, so the button lookup and
                // disabling are skipped in that case.
                MaterialButton materialButton = viewBinding != null ? (MaterialButton) viewBinding.button2 : null;
                if (materialButton != null) {
                    // Disabling the button keeps a second tap from starting another reset while
                    // this one is pending.
                    materialButton.setEnabled(false);
                }
                // The pending flag, an emptied recentVoltages list and a fresh timestamp together
                // make later samples count from this tap onward.
                voltageFragment.resetPending = true;
                voltageFragment.recentVoltages.clear();
                voltageFragment.lastSampleTime = System.currentTimeMillis();
                ChartFragment.showLoading(voltageFragment, new DialogCallback(4, voltageFragment));
                break;
        }
    }
}

/*
 * Handles taps on the shift-light screen's two buttons, with one instance per button created by
 * RaceFragment. Action 0 builds a dialog from the shift_rpm_dialog layout whose save button is
 * handled by an OptionClickListener bound to the fragment. Every other action shows a cancelable
 * one-button information dialog.
 */
package app.chart;

import android.view.View;

import app.ui3.AlertDialogFragment;
import app.ui3.OptionClickListener;
import builder.DialogBuilder;
import fragment.FragmentBase;
import info.InfoCallback;
import kotlin.jvm.internal.Intrinsics;
import text.NumberFormat;
import ui.AlertParams;
import belvafen.sdprog.R;

public final class RaceClickListener implements View.OnClickListener {
    /**
     * 0 opens the shift-RPM dialog; any other value shows the information dialog.
     */
    public final int action;
    public final RaceFragment owner;

    public RaceClickListener(RaceFragment obj, int i) {
        action = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FragmentBase raceFragment = owner;
                Intrinsics.checkNotNullParameter(raceFragment, "this$0");
                // Anything thrown while building or showing the dialog is caught and ignored, so a
                // tap on a detached fragment, where requireContext throws IllegalStateException,
                // just does nothing.
                try {
                    DialogBuilder builder = new DialogBuilder(raceFragment.requireContext(), R.style.AppDialogTheme);
                    AlertParams params = (AlertParams) builder.params;
                    params.message = raceFragment.getString(R.string.shift_rpm_dialog_message);
                    params.view = null;
                    // No ready-made view is given, so the dialog content comes from this layout
                    // resource.
                    params.viewLayoutResId = R.layout.shift_rpm_dialog;
                    params.negativeButtonText = raceFragment.getString(R.string.action_cancel);
                    params.negativeButtonListener = null;
                    String positiveText = raceFragment.getString(R.string.shift_rpm_save);
                    // The save action goes to an OptionClickListener created with code 2 and this
                    // fragment.
                    OptionClickListener optionListener = new OptionClickListener(2, raceFragment);
                    params.positiveButtonText = positiveText;
                    params.positiveButtonListener = optionListener;
                    builder.create().show();
                } catch (Exception e) {
                }
                break;
            default:
                FragmentBase fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                InfoCallback callback = new InfoCallback(20);
                String string = fragment.getString(R.string.title_shift_light);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Newlines in the resource text are passed with a space as the replacement, so the
                // message is given as one line.
                String msg = NumberFormat.replaceAll(string, "\n", " ");
                String titleStr = fragment.getString(R.string.shift_light_info);
                String positiveStr = fragment.getString(R.string.action_ok);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.callback = callback;
                alertDialogFragment.message = msg;
                alertDialogFragment.title = titleStr;
                // A cancelable dialog can also be dismissed with the back button or a tap outside,
                // in addition to OK.
                alertDialogFragment.setCancelable(true);
                alertDialogFragment.negativeText = null;
                alertDialogFragment.positiveText = positiveStr;
                // Uses the child fragment manager, so the dialog belongs to this fragment.
                alertDialogFragment.show(fragment.getChildFragmentManager(), "Dialog");
                break;
        }
    }
}

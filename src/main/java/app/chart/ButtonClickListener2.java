/*
 * Handles clicks on the buttons of RevTestFragment, picking the action by the mode fixed at
 * construction. Mode 0 shows an information dialog and mode 1 hands the click to the fragment's
 * onActionClick. Any other mode starts a measurement: it disables the start button, sets
 * resetPending, empties rpmSamples and shows a progress dialog. RevTestFragment.onDataLoaded then
 * reads that flag and that list to collect samples and reach a verdict.
 */
package app.chart;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.action.MultiAction;
import app.bindings.ActionBinding;
import app.text.TextReplace;
import app.ui3.AlertDialogFragment;
import belvafen.sdprog.ui.DialogCallback;
import belvafen.sdprog.R;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Values other than 0 and 1 all take the default branch, so mode 2 and any larger number
     * behave the same.
     */
    public final int mode;
    public final RevTestFragment owner;

    public ButtonClickListener2(RevTestFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                RevTestFragment fragment = this.owner;

                String newLine = "\n";
                String replacement = " ";
                MultiAction dialogCallback = new MultiAction(19);
                String prompt = fragment.getString(R.string.rev_charging_info);

                // Line breaks in the resource text become spaces, so the dialog message carries
                // none.
                String message = TextReplace.replace(prompt, newLine, replacement);
                String title = fragment.getString(R.string.charging_test_info_title);
                String cancelLabel = fragment.getString(R.string.action_ok);
                AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.callback = dialogCallback;
                dialog.message = message;
                dialog.title = title;
                // Only the negative text is supplied, and it carries the OK label.
                dialog.positiveText = null;
                dialog.negativeText = cancelLabel;

                String tag = "Dialog";
                dialog.show(fragment.getParentFragmentManager(), tag);
                break;
            }
            case 1: {
                ChartFragment fragment = this.owner;
                fragment.onActionClick();
                break;
            }
            default: {
                RevTestFragment fragment = this.owner;

                ActionBinding activityBinding = fragment.binding;
                MaterialButton resetButton = null;

                // The binding is null when the fragment has no view; the button is then skipped,
                // but the flag, samples and dialog below still change.
                if (activityBinding != null) {
                    resetButton = activityBinding.startButton;
                }

                if (resetButton != null) {
                    resetButton.setEnabled(false);
                }

                // The flag is set and the list cleared together, so the coming verdict averages
                // only readings taken after this click.
                fragment.resetPending = true;

                ArrayList rpmSamples = fragment.rpmSamples;
                rpmSamples.clear();

                String message = fragment.getString(R.string.rev_charging_progress);
                boolean isProgressDialog = true;
                DialogCallback cancelCallback = new DialogCallback(6, fragment);
                fragment.showProgressDialog(message, isProgressDialog, cancelCallback);
                break;
            }
        }
    }
}

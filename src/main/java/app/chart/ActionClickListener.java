/*
 * Routes a click on the idle test screen to one of three behaviours of an IdleTestFragment, chosen
 * by the actionType fixed at construction. Type 0 builds and shows an alert from string resources.
 * Type 1 hands the click to the fragment's onActionClick. Any other value starts a new
 * measurement: it disables the start button, marks a reset as pending, empties the collected RPM
 * samples and opens a progress dialog.
 */
package app.chart;

import kotlin.text.StringsKt;
import android.view.View;

import actions.DialogAction;
import belvafen.sdprog.ui.DialogCallback;
import app.bindings.ActionBinding;
import app.ui3.AlertDialogFragment;
import belvafen.sdprog.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final IdleTestFragment fragment;

    public ActionClickListener(IdleTestFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values other than 0 and 1 all land in the default branch, so callers must pass exactly 0
        // or 1 for those two behaviours.
        switch (this.actionType) {
            case 0: {
                IdleTestFragment fragment = this.fragment;
                DialogAction action = new DialogAction(19);
                String string = fragment.o(R.string.idle_charging_info);
                // Newlines in the info text are replaced with spaces, so the resource text shows
                // as one continuous line.
                string = StringsKt.replace(string, "\n", " ", false);
                String string2 = fragment.o(R.string.charging_test_info_title);
                String string3 = fragment.o(R.string.action_ok);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.listener = action;
                alertDialogFragment.title = string;
                alertDialogFragment.message = string2;
                alertDialogFragment.negativeText = null;
                alertDialogFragment.positiveText = string3;
                // The dialog has only a positive button, because negativeText is null, and its
                // result goes to DialogAction(19).
                alertDialogFragment.b0(fragment.m(), "Dialog");
                break;
            }
            case 1: {
                this.fragment.onActionClick();
                break;
            }
            default: {
                IdleTestFragment fragment = this.fragment;
                ActionBinding actionBinding = fragment.binding;
                View actionButton;
                if (actionBinding != null && (actionButton = actionBinding.startButton) != null) {
                    // The start button stays disabled from here on; this branch has no code that
                    // enables it again.
                    actionButton.setEnabled(false);
                }
                // The pending flag and the emptied sample list are set before the progress dialog
                // opens, so readings that arrive next are collected into a fresh list.
                fragment.resetPending = true;
                fragment.rpmSamples.clear();
                fragment.showProgressDialog(fragment.o(R.string.idle_charging_progress), true, new DialogCallback(5, fragment));
            }
        }
    }
}

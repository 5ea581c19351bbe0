/*
 * Closes an activity's open dialogs by walking its support fragment manager's fragments and
 * dismissing each DialogFragment shown as a dialog.
 */
package app.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Dialog helpers of the screens. */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    /** Closes every dialog the activity's screens show. */
    public static void dismissAll(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments embedded without a dialog are skipped, and state-loss dismissal avoids an
            // exception after the activity saved its state.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getShowsDialog()) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}

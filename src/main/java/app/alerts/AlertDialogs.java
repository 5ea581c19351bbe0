package app.alerts;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Alerts of the screens, shown as a MessageDialogFragment. */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    /**
     * A message with a positive button and an optional negative one; the callback runs on the
     * positive button. defaults is the Kotlin default-argument mask of the caller.
     */
    public static void showAlert(FragmentActivity activity, String message, String positiveText, String negativeText,
            Function0<Unit> callback, int defaults) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(message);
        dialog.setPositiveButtonText(positiveText);
        dialog.setNegativeButtonText(negativeText);
        if (callback != null) {
            dialog.positiveCallbacks = callback;
        }
        dialog.show(activity.getSupportFragmentManager(), "Dialog");
    }
}

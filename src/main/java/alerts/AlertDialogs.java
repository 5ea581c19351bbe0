package alerts;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/** Notices with a close button and a "don't show again" button that runs the given callback. */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    public static void showConfirm(Activity activity, String message, String closeText, String neverText,
                                   z4.a_2 onNever, int defaults) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(closeText, null)
                .setNeutralButton(neverText, (dialog, which) -> {
                    if (onNever != null) {
                        onNever.a();
                    }
                })
                .show();
    }
}

package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The service-mode screens' dialogs. The arguments follow the screens' calls: a text, the
 * negative and positive button labels, an unused slot, the actions of the positive and negative
 * buttons (kotlin functions of no argument) and the mask of the arguments left at their default.
 * A dialog without a negative label has one button (the positive label, OK by default).
 */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    public static void show(Activity activity, String text, String negative, String positive, Object unused,
                            Object onPositive, Object onNegative, int defaults) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text).setCancelable(false);
        builder.setPositiveButton(positive != null ? positive : activity.getString(android.R.string.ok),
                (dialog, which) -> run(onPositive));
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> run(onNegative));
        }
        builder.show();
    }

    public static void showDialog(Activity activity, String text, String negative, String positive, Object unused,
                                  Object onPositive, Object onNegative, int defaults) {
        show(activity, text, negative, positive, unused, onPositive, onNegative, defaults);
    }

    private static void run(Object action) {
        if (action instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) action).invoke();
        }
    }
}

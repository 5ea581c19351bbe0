package app.util;

import android.app.Activity;

/**
 * Hilt access for activities: the entry point of an activity is its generated activity component.
 */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    /** EntryPoints.get: the activity's component, which implements every activity entry point. */
    public static Object getEntryPoint(Activity activity, Class<?> entryPoint) {
        Object component = ((i3.b_2) activity).c();
        return entryPoint.cast(component);
    }

    /** Makes sure the activity's component exists before one of its screens is shown. */
    public static void ensureInjected(Activity activity) {
        ((i3.b_2) activity).c();
    }

    /** A one-button notice with a title and a message (either may be null), as the screens show errors. */
    public static void showDialog$default(Activity activity, String title, Object subtitle, String message,
                                          Object button, Object onPositive, Object onNegative, int defaults) {
        app.alert.AlertDialogs.show(activity, title, message, null, null);
    }
}

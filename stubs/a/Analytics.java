// Stand-in for an obfuscated class under a readable name (a.Analytics) that merges Hilt's
// FragmentGetContextFix and Preconditions.checkState with kotlin.io.CloseableKt.closeFinally.
package a;

import android.content.Context;

import java.io.Closeable;

public final class Analytics {
    private Analytics() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return a_2.H(context);
    }

    public static void checkState(boolean expression, String message) {
        a_2.n(expression, message);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** The app mode (OBD or service) chosen on the mode screen, recorded like a screen view. */
    public static void setAppMode(Context context, app.diag.ScreenView mode) {
        analytics.Analytics.logScreen(context, mode);
    }
}

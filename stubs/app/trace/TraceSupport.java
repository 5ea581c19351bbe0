package app.trace;

/**
 * Stand-in for the value androidx.core.os.TraceCompat's R8-inlined checks read before and after
 * each trace section: the platform's SDK level.
 */
public final class TraceSupport {
    public static final int traceFlag = android.os.Build.VERSION.SDK_INT;

    private TraceSupport() {
    }
}

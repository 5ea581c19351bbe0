package crashreporting;

import android.content.Context;

/** Stand-in for the crash-reporting component (the crash service is not rebuilt): reports go nowhere. */
public final class CrashReporter {
    public final crashcore.CrashCore core;

    public CrashReporter(Context context) {
        this.core = new crashcore.CrashCore(context);
    }
}

// Stand-in for Hilt's FragmentComponentManager.findActivity under a renamed name (g3.ContextUtils).
package g3;

import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context unwrap(Context context) {
        return g3.f_2.b(context);
    }
}

// Stand-in for Hilt's FragmentComponentManager.findActivity under a renamed name (hilt.ContextUnwrapper).
package hilt;

import android.content.Context;

public final class ContextUnwrapper {
    private ContextUnwrapper() {
    }

    public static Context findActivity(Context context) {
        return g3.f_2.b(context);
    }
}

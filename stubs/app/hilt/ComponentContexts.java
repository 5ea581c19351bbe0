// Stand-in for Hilt's FragmentComponentManager.findActivity under a renamed name (app.hilt.ComponentContexts).
package app.hilt;

import android.content.Context;

public final class ComponentContexts {
    private ComponentContexts() {
    }

    public static Context findActivity(Context context) {
        return g3.f_2.b(context);
    }
}

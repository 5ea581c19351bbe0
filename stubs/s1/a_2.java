// Stand-in for androidx core's ContextCompat as R8 renamed it (s1.a_2): k = getColor.
package s1;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int k(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}

// Stand-in for MPAndroidChart's Utils (R8 name V0.f_2): dp to pixel conversion.
package V0;

import android.content.res.Resources;

public final class f_2 {
    private f_2() {
    }

    /** convertDpToPixel. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

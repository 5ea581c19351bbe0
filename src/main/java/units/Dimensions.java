package units;

import android.content.res.Resources;

/** Converts dp to pixels with the display's density. */
public final class Dimensions {
    private Dimensions() {
    }

    public static float toPixels(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

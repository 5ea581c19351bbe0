// Stand-in for the renamed view helper display.ViewFinder (dp to pixel conversion).
package display;

import android.content.Context;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

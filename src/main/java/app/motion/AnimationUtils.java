/*
 * Shared interpolator instances and small linear interpolation helpers used for animations.
 */
package app.motion;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {
    public static final android.view.animation.LinearInterpolator linearInterpolator;
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator;
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator;
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator;

    static {
        linearInterpolator = new android.view.animation.LinearInterpolator();
        new android.view.animation.DecelerateInterpolator();
        fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    }

    /**
     * Example: lerp(10, 20, 0.25) = 10 + 10 * 0.25 = 12.5. A fraction outside 0 to 1 extrapolates
     * past the ends.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f2 - f) * f3 + f;
    }

    /**
     * Maps f5 from the range f3 to f4 onto the range f to f2, pinned at both ends. Example: f3 =
     * 100, f4 = 200 and f5 = 150 give a fraction of 0.5, which returns the midpoint.
     */
    public static float lerpClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * The fraction comes first. Example: lerpInt(0.5, 10, 15) rounds 2.5 to 3 and returns 13.
     */
    public static int lerpInt(float f, int i9, int i10) {
        return Math.round(f * (i10 - i9)) + i9;
    }
}

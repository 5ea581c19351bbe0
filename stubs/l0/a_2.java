// Stand-in for androidx.interpolator's curve interpolators as R8 merged them (l0.a_2): kind 0
// FastOutLinearIn, 1 FastOutSlowIn, 2 LinearOutSlowIn; hands on to the real classes.
package l0;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class a_2 implements Interpolator {
    private final Interpolator curve;

    public a_2(int kind) {
        curve = kind == 0 ? new FastOutLinearInInterpolator()
                : kind == 1 ? new FastOutSlowInInterpolator() : new LinearOutSlowInInterpolator();
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}

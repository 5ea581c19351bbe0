/*
 * Describes an animation as timing data and property values stored under each animated property's
 * name. createFromResource inflates an animator resource, takes a set's direct children or wraps a
 * single animator in a list, and passes them to createFromAnimators. That method reads each
 * ObjectAnimator into the two tables. Equality and hashing look only at the timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;

import java.util.ArrayList;

import s.k_2;

public final class MotionSpec {
    private static final String TAG = "MotionSpec";

    /**
     * Holds timing entries under each property name. These entries are the only state that equals
     * and hashCode compare.
     */
    public final k_2 timings;

    /**
     * Holds the value holders under each property name, exactly as getValues returned them.
     */
    public final k_2 propertyValues;

    public MotionSpec() {
        this.timings = new k_2();
        this.propertyValues = new k_2();
    }

    /**
     * Any exception while loading or converting, including the IllegalArgumentException for a
     * child that is not an ObjectAnimator, is logged and returned as null. A null animator also
     * gives null.
     */
    public static MotionSpec createFromResource(Context context, int i9) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, i9);
            if (animator instanceof AnimatorSet) {
                // Only direct children are read, so a nested AnimatorSet is rejected as a child
                // that is not an ObjectAnimator.
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> arrayList = new ArrayList<>();
                arrayList.add(animator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            android.util.Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(i9), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i9 = 0; i9 < size; i9++) {
            Animator animator = arrayList.get(i9);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                android.animation.PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Platform interpolators are swapped for their counterparts. Accelerate-decelerate
                // or none becomes fast-out-slow-in, accelerate becomes fast-out-linear-in, and
                // decelerate becomes linear-out-slow-in. Any other interpolator is kept as it is.
                if (!(interpolator instanceof android.view.animation.AccelerateDecelerateInterpolator)) {
                    if (interpolator == null) {
                        interpolator = AnimationUtils.fastOutSlowInInterpolator;
                    } else if (interpolator instanceof android.view.animation.AccelerateInterpolator) {
                        interpolator = AnimationUtils.fastOutLinearInInterpolator;
                    } else if (interpolator instanceof android.view.animation.DecelerateInterpolator) {
                        interpolator = AnimationUtils.linearOutSlowInInterpolator;
                    }
                } else {
                    interpolator = AnimationUtils.fastOutSlowInInterpolator;
                }
                TimingData timingData = new TimingData();
                // Defaults of 0 repeats and mode 1, which is ValueAnimator.RESTART, are set first
                // and then overwritten by the animator's own values.
                timingData.repeatCount = 0;
                timingData.repeatMode = 1;
                timingData.startDelay = startDelay;
                timingData.duration = duration;
                timingData.interpolator = interpolator;
                timingData.repeatCount = objectAnimator.getRepeatCount();
                timingData.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, timingData);
            } else {
                // One animator of any other type aborts the whole build, and createFromResource
                // turns that into null.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash is printed so that two specs which are equal can still be told apart
        // in logs.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}

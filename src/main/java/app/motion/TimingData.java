/*
 * Holds one property's timing in plain mutable fields and gives it value equality, comparing
 * interpolators by class only.
 */
package app.motion;

import android.animation.TimeInterpolator;

import java.util.Objects;

/** Timing of one animated property in a MotionSpec: delay, duration, curve and repeats. */
public final class TimingData {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        // Returns false for null too, since instanceof is false for a null reference.
        if (!(obj instanceof TimingData)) {
            return false;
        }
        TimingData other = (TimingData) obj;
        // Two distinct instances of one interpolator class count as equal, and a null interpolator
        // matches only another null.
        return startDelay == other.startDelay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && Objects.equals(interpolator == null ? null : interpolator.getClass(),
                other.interpolator == null ? null : other.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Hashes the interpolator's class, not the instance, so objects that are equal by equals
        // get the same hash.
        return Objects.hash(startDelay, duration, repeatCount, repeatMode, interpolator == null ? null : interpolator.getClass());
    }

    @Override
    public String toString() {
        return "TimingData{delay=" + startDelay + " duration=" + duration + " interpolator=" + interpolator
                + " repeatCount=" + repeatCount + " repeatMode=" + repeatMode + "}";
    }
}

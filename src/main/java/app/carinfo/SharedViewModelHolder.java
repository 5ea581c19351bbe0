/*
 * Adds only a public static field for one shared instance, null until assigned.
 */
package app.carinfo;

public final class SharedViewModelHolder extends androidx.lifecycle.B_2 {
    public static SharedViewModelHolder instance;
}

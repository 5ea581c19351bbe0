package U4;

/**
 * Stand-in for an R8-named one-argument callback (a Kotlin lambda) through which the device scan
 * publishes the devices it found; the app's callers implement it.
 */
public interface e_2 extends app.diagnostic.callback.Function1 {
}

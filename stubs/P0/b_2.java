// Stand-in for MPAndroidChart's ValueFormatter (R8 name P0.b_2), which R8 merged with the app's
// axis formatter of the battery charts (created with its fragment): whole numbers print without
// decimals, others with one decimal, always with a "." separator.
package P0;

import java.util.Locale;

public class b_2 {
    public final Object owner;

    public b_2(Object owner) {
        this.owner = owner;
    }

    /** getFormattedValue. */
    public String a(float value) {
        return value % 1.0F == 0.0F ? String.format(Locale.ROOT, "%.0f", value)
                : String.format(Locale.ROOT, "%.1f", value);
    }
}

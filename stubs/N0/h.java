// Stand-in for MPAndroidChart's XAxis (R8 name N0.h).
package N0;

public class h extends a_2 {
    /** label position: 1 top, 2 bottom (anything else is drawn at the bottom too). */
    public int z = 2;
}

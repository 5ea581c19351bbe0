// Stand-in for MPAndroidChart's AxisBase (R8 name N0.a_2): grid, axis line, label formatter and the
// custom minimum/maximum of an axis.
package N0;

public class a_2 extends b_2 {
    /** value formatter for the labels (null: plain number). */
    public P0.b_2 f;
    /** grid colour. */
    public int g = 0xFF808080;
    /** axis/grid line width in pixels. */
    public float h = 1.0F;
    /** draw grid lines. */
    public boolean o = true;
    /** draw the axis line. */
    public boolean p = true;
    /** custom minimum / maximum set. */
    public boolean t;
    public boolean u;
    /** axis maximum, axis minimum, range. */
    public float v;
    public float w;
    public float x;

    /** The label for value v: the formatter's text, else the number with one decimal. */
    public final String label(float v) {
        return f != null ? f.a(v) : String.valueOf(Math.round(v * 10.0F) / 10.0F);
    }
}

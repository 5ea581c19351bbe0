// Stand-in for MPAndroidChart's Entry (R8 name O0.d_2): one chart point.
package O0;

public class d_2 {
    /** y value. */
    public float p;
    /** attached data. */
    public Object q;
    /** x value. */
    public float r;
}

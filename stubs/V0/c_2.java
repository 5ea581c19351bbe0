// Stand-in for MPAndroidChart's MPPointF (R8 name V0.c_2): a point with float coordinates.
package V0;

public class c_2 {
    public float b;
    public float c;

    public c_2() {
    }

    /** Both coordinates set to v. */
    public c_2(float v) {
        this.b = v;
        this.c = v;
    }
}

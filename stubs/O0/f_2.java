// Stand-in for MPAndroidChart's LineDataSet (R8 name O0.f_2): the points of one line and how the
// line is drawn. Only the fields the app sets; the chart stand-in draws from them.
package O0;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class f_2 {
    /** line colours (the first is used). */
    public ArrayList a;
    /** value text colours. */
    public ArrayList b;
    /** label. */
    public String c;
    /** axis dependency (1: left). */
    public int d;
    public boolean e;
    public int g;
    public float h;
    public float i;
    public boolean j;
    public boolean k;
    public V0.c_2 l;
    public float m;
    public boolean n;
    /** entries (O0.d_2). */
    public ArrayList o;
    /** y maximum, y minimum, x maximum, x minimum. */
    public float p;
    public float q;
    public float r;
    public float s;
    /** highlight colour. */
    public int t;
    public boolean u;
    public boolean v;
    public float w;
    /** fill colour, fill drawable, fill alpha. */
    public int x;
    public Drawable y;
    public int z;
    /** line width in pixels. */
    public float A;
    /** draw filled. */
    public boolean B;
    /** line mode. */
    public int C;
    /** circle colours, circle hole colour, circle radius, hole radius, cubic intensity. */
    public ArrayList D;
    public int E;
    public float F;
    public float G;
    public float H;
    /** dash pattern of the line (null: solid). */
    public DashPathEffect I;
    public L3.I_2 J;
    /** draw circles, draw circle holes. */
    public boolean K;
    public boolean L;

    /** calcMinMax for one entry: widens the y range to hold it. */
    public final void a(d_2 entry) {
        if (entry.p < q) {
            q = entry.p;
        }
        if (entry.p > p) {
            p = entry.p;
        }
    }
}

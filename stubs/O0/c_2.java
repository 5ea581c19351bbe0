// Stand-in for MPAndroidChart's ChartData (R8 name O0.c_2): the data sets of a chart and their
// combined ranges.
package O0;

import java.util.List;

public class c_2 {
    /** y max, y min, x max, x min, left-axis max/min, right-axis max/min. */
    public float a;
    public float b;
    public float c;
    public float d;
    public float e;
    public float f;
    public float g;
    public float h;
    /** data sets (O0.f_2). */
    public List i;

    /** calcMinMax over all data sets (every set is on the left axis). */
    public final void a() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        d = Float.MAX_VALUE;
        if (i == null) {
            return;
        }
        for (Object o : i) {
            f_2 set = (f_2) o;
            if (set == null || set.o == null || set.o.isEmpty()) {
                continue;
            }
            a = Math.max(a, set.p);
            b = Math.min(b, set.q);
            c = Math.max(c, set.r);
            d = Math.min(d, set.s);
        }
        e = a;
        f = b;
        g = a;
        h = b;
    }

    /** Whether any data set holds a point. */
    public final boolean hasEntries() {
        if (i != null) {
            for (Object o : i) {
                f_2 set = (f_2) o;
                if (set != null && set.o != null && !set.o.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}

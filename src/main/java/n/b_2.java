/*
 * Process-wide singleton created lazily by a0() with double-checked locking on the class; executor
 * f submits to the pool held in d.
 */
package n;

public final class b_2 extends e5.d_2 {
    public static volatile b_2 e;
    public static final a_2 f = new a_2(0);
    public final d_2 d = new d_2();

    public b_2() {
        super(0);
    }

    public static b_2 a0() {
        if (e != null) {
            return e;
        }
        synchronized (b_2.class) {
            if (e == null) {
                e = new b_2();
            }
        }
        return e;
    }
}

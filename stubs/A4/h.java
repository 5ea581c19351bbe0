// Stand-in for kotlin.jvm.internal.Intrinsics as R8 renamed it (A4.h); hands on to the real class.
package A4;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    /** checkNotNull. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullParameter. */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}

package runtime;

/** Stand-in for kotlin.jvm.internal.Intrinsics under a renamed package; see A4.Intrinsics. */
public final class Intrinsics extends A4.Intrinsics {
    private Intrinsics() {
    }
}

package Y4;

/** Stand-in for the R8 name of kotlinx.serialization.internal.PluginExceptionsKt: j = throwMissingFieldException. */
public final class c0_2 {
    private c0_2() {
    }

    public static void j(int seen, int goldenMask, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}

package A4;

/** Stand-in for the R8 name of kotlin.jvm.internal.Reflection: a = getOrCreateKotlinClass. */
public final class p {
    private p() {
    }

    public static kotlin.reflect.KClass a(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}

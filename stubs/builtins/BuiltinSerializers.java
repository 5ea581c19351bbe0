/*
 * Wraps getNullable's serializer in Y4.DelegatingSerializer instead of returning it bare.
 */
package builtins;

/** Stand-in for kotlinx.serialization.builtins.BuiltinSerializersKt: nullable = getNullable. */
public final class BuiltinSerializers {
    private BuiltinSerializers() {
    }

    public static serialization.Serializer nullable(kotlinx.serialization.KSerializer serializer) {
        return new Y4.DelegatingSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer));
    }
}

package serialization;

/** Stand-in for kotlinx.serialization.KSerializer under a third name. */
public interface Serializer extends U4.a_2 {
}

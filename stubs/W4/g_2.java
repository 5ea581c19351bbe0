package W4;

/** Stand-in for the R8 name of kotlinx.serialization.descriptors.SerialDescriptor. */
public interface g_2 extends kotlinx.serialization.descriptors.SerialDescriptor {
}

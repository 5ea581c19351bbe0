package W4;

/** Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under a renamed package. */
public interface SerialDescriptor extends g_2 {
}

package descriptors;

/** Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under a third name. */
public interface SerialDescriptor extends W4.SerialDescriptor {
}

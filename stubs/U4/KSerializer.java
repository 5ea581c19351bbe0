package U4;

/** Stand-in for kotlinx.serialization.KSerializer under a renamed package (no members of its own). */
public interface KSerializer extends kotlinx.serialization.KSerializer {
}

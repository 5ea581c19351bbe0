package U4;

/** Stand-in for the R8 name of kotlinx.serialization.KSerializer. */
public interface a_2 extends KSerializer {
}

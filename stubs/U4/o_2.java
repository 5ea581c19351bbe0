package U4;

/** Stand-in for kotlinx.serialization.UnknownFieldException (final there): an element index the class does not know. */
public class o_2 extends kotlinx.serialization.SerializationException {
    public o_2(int index) {
        super("An unknown field for index " + index);
    }
}

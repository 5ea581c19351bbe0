package serialization;

/** Stand-in for kotlinx.serialization.UnknownFieldException (final there): an element index the class does not know. */
public class UnknownFieldException extends kotlinx.serialization.SerializationException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }
}

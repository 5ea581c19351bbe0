/*
 * Returns the shared ErrorResponseSerializer instance for ErrorResponse.
 */
package app.model;

public final class ErrorResponseCompanion {
    public final U4.a_2 serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}

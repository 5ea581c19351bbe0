/*
 * Hands out the single shared LoginResponseSerializer instance.
 */
package app.model;

public final class LoginResponseCompanion {

    public final U4.a_2 serializer() {
        return LoginResponseSerializer.INSTANCE;
    }
}

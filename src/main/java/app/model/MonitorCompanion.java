/*
 * Hands out the single shared MonitorSerializer instance.
 */
package app.model;

public final class MonitorCompanion {

    public final U4.a_2 serializer() {
        return MonitorSerializer.INSTANCE;
    }
}

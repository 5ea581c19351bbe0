/*
 * Gives callers the one shared CarInfoSerializer for CarInfo values.
 */
package app.model;

import U4.KSerializer;

public final class CarInfoCompanion {
    public CarInfoCompanion() {
    }

    public final KSerializer serializer() {
        return CarInfoSerializer.INSTANCE;
    }
}

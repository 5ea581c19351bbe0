/*
 * Returns DtcItemSerializer.INSTANCE through DTCItem's static Companion field.
 */
package serviceMode.model;

public final class DTCItemCompanion {
    public final U4.a_2 serializer() {
        return DtcItemSerializer.INSTANCE;
    }
}

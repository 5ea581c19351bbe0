/*
 * Returns the shared DBModuleGroupSerializer instance for DBModuleGroup.
 */
package serviceMode.model;

public final class DBModuleGroupCompanion {
    public final U4.a_2 serializer() {
        return DBModuleGroupSerializer.INSTANCE;
    }
}

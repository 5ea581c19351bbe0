/*
 * Keeps the fragment and the module chosen in the list, so confirming the notice opens that
 * module's options; kind is stored but not read here.
 */
package app.confirm;

import app.bluetooth.ModuleListFragment;
import serviceMode.model.DBModule;

/** The module list's ECU-role notice, confirmed (kind 6): the module's options follow. */
public final class ModuleConfirmAction implements z4.a_2 {
    public final ModuleListFragment fragment;
    public final int kind;
    public final DBModule module;

    public ModuleConfirmAction(ModuleListFragment fragment, int kind, DBModule module) {
        this.fragment = fragment;
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object a() {
        fragment.showModuleOptions(module);
        return kotlin.Unit.INSTANCE;
    }
}

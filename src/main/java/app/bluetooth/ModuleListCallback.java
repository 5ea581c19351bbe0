package app.bluetooth;

import app.carinfo.ItemsActionAlt;
import app.diagnostic.callback.Function1;
import serviceMode.model.DBModule;

/**
 * The module list's two handlers: kind 0 takes a tapped module, any other kind puts a new module
 * list (deviceState) into the adapter.
 */
public final class ModuleListCallback implements Function1 {
    public final ModuleListFragment fragment;
    public final int kind;

    public ModuleListCallback(ModuleListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 0) {
            fragment.onModuleSelected((DBModule) value);
        } else if (value instanceof ItemsActionAlt && fragment.adapter != null) {
            fragment.adapter.items.clear();
            if (((ItemsActionAlt) value).items != null) {
                fragment.adapter.items.addAll(((ItemsActionAlt) value).items);
            }
            fragment.adapter.refresh();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * A Kotlin Function1 callback for ServiceGroupFragment, chosen by kind. Kind 0 records a clicked
 * module group on the fragment and the view model, logs it and posts SaveEvent. Any other kind
 * takes an ItemsAction2 and replaces the adapter's items with its list.
 */
package app.bluetooth;

import app.adapters.CarMakerAdapter;

import app.carinfo.DtcViewModel;
import app.carinfo.ItemsAction2;
import app.carinfo.SaveEvent;
import app.carinfo.ServiceModeViewModel2;

import serviceMode.model.DBModuleGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ServiceGroupObserver implements Function1 {
    /**
     * 0 selects the group-click path; every other value selects the list refresh.
     */
    public final int kind;
    public final ServiceGroupFragment owner;

    public ServiceGroupObserver(ServiceGroupFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                DBModuleGroup group = (DBModuleGroup) input;

                ServiceGroupFragment owner = this.owner;

                owner.selectedGroup = group;

                ServiceModeViewModel2 viewModel = (ServiceModeViewModel2) owner.viewModelD.getValue();
                // The view model stores the group in its carModel field.
                viewModel.carModel = owner.selectedGroup;

                // A null group is logged with a null name.
                String msg = j0.e0_2.j("Module Group = ", owner.selectedGroup != null ? owner.selectedGroup.moduleGroupName : null);
                viewModel.logger.log("SERVICE_MODE", msg);

                ((DtcViewModel) owner.viewModelB.getValue()).postEvent(SaveEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ItemsAction2 action = (ItemsAction2) input;

                ServiceGroupFragment owner = this.owner;

                // A null input passes the cast but fails instanceof, so it is ignored without
                // changing the list.
                if (action instanceof ItemsAction2) {
                    CarMakerAdapter adapter = owner.adapter;
                    if (adapter != null) {
                        List<Object> items = action.items;
                        adapter.items.clear();
                        // A null item list leaves the adapter empty; refresh still redraws it.
                        if (items != null) {
                            adapter.items.addAll(items);
                        }
                        adapter.refresh();
                    }
                } else if (action != null) {
                    throw new E0.c_2(0);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

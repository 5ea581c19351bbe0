/*
 * Item click listener for list dialogs, where the mode decides what the two objects are. In mode 0
 * the picked row sets a SpinnerSearchEditText's selection and text and informs its
 * OnItemPickListener. In any other mode the row is read as an engine of a DBModule and handed to
 * the service-mode view model, and a ServiceModeView event for the module is posted. Each path
 * ends by calling dismiss on the dialog.
 */
package app.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.bluetooth.ModuleListFragment;

import app.carinfo.DtcViewModel;
import app.carinfo.ServiceModeView;
import app.carinfo.ServiceModeViewModel2;

import belvafen.sdprog.views.SpinnerSearchEditText;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import serviceMode.model.DBModule;

import java.util.List;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final g.h dialog;
    public final Object primary;
    public final Object secondary;

    public ItemClickHandler(Object primary, Object secondary, g.h dialog, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        g.h dialog = this.dialog;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.mode) {
            case 0:
                SpinnerSearchEditText spinner = (SpinnerSearchEditText) primary;
                int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                // Mode 0 expects primary to be the spinner and secondary its adapter. These checks
                // throw if either is null.
                Intrinsics.checkNotNullParameter(spinner, "this$0");
                ArrayAdapter itemsAdapter = (ArrayAdapter) secondary;
                Intrinsics.checkNotNullParameter(itemsAdapter, "$itemsAdapter");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // position indexes the adapter, which holds the filtered list; the spinner and its
                // listener get the item's place in the full items list.
                Object item = itemsAdapter.getItem(position);
                spinner.selectedItem = item;
                // indexOf gives the first equal item, so with duplicates the earliest position
                // wins, and it gives -1 if the item is absent.
                spinner.selectedPosition = spinner.items.indexOf(item);
                spinner.setText(String.valueOf(item));
                OnItemPickListener onItemPickListener = spinner.selectionListener;
                // The listener is optional; with none set, only the spinner's own state changes.
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(spinner.selectedPosition, spinner.selectedItem);
                }
                dialog.dismiss();
                return;
            default:
                DBModule module = (DBModule) primary;
                Intrinsics.checkNotNullParameter(module, "$module");
                ModuleListFragment moduleListFragment = (ModuleListFragment) secondary;
                Intrinsics.checkNotNullParameter(moduleListFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                List list = module.engines;
                if (list != null) {
                    // getOrNull returns null for a position beyond the list, so a stale position
                    // skips choosing an engine but still posts the event.
                    String engine = (String) CollectionsKt.getOrNull(list, position);
                    if (engine != null) {
                        ((ServiceModeViewModel2) moduleListFragment.viewModelD.getValue()).selectEngine(engine, 0, false);
                    }
                }
                // A null name becomes an empty string in the event.
                String str = module.name;
                ((DtcViewModel) moduleListFragment.viewModelB.getValue()).postEvent(new ServiceModeView(str != null ? str : ""));
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Renders two view model states into the spinners of ServiceSelectFragment, and kind chooses the
 * state. Each branch puts a placeholder entry from spinner_choose at index 0 ahead of the
 * delivered items before handing the list to a spinner. Kind 0 renders the DBCar list, or shows
 * the progress bar when the value is null. The other kind fills and enables the second spinner.
 * Every call returns Unit.INSTANCE.
 */
package app.bluetooth;

import app.diagnostic.callback.Mapper;

import app.carinfo.ItemsListAction2;
import app.carinfo.ItemsSetAction;

import collections.EmptyList;
import collections.ListUtils;

import app.collections.Unit;

import app.startup.NoWhenBranchException;

import serviceMode.model.DBCar;

import tabs.ListTabsBinding;

import util.Lists;

import belvafen.sdprog.views.SpinnerSearchEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import belvafen.sdprog.R;

public final class ServiceSelectionCallback implements Mapper {
    // Selects which view model state this callback renders
    public final int kind;
    /**
     * Only its binding and getString are used; a state that arrives while the binding is null is
     * dropped.
     */
    public final ServiceSelectFragment fragment;

    public ServiceSelectionCallback(ServiceSelectFragment serviceSelectFragment, int i4) {
        this.kind = i4;
        this.fragment = serviceSelectFragment;
    }

    @Override
    public final Object map(Object obj) {
        Unit unit = Unit.INSTANCE;
        Iterable emptyList = EmptyList.INSTANCE;
        ServiceSelectFragment serviceSelectFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ItemsSetAction itemsSetAction = (ItemsSetAction) obj;
                // A null value fails this test and is handled as the loading state in the else
                // branch.
                if (itemsSetAction instanceof ItemsSetAction) {
                    ListTabsBinding listTabsBinding = serviceSelectFragment.binding;
                    if (listTabsBinding != null) {
                        String string = serviceSelectFragment.getString(R.string.spinner_choose);
                        // The placeholder must be a DBCar because ServiceSelectionListener kind 0
                        // casts this spinner's picks to DBCar.
                        Collection collection = (Collection) Lists.listOf(new DBCar(string));
                        List items = itemsSetAction.items;
                        // Items [A, B] become [placeholder, A, B]; a null items list leaves only
                        // the placeholder.
                        ArrayList list = ListUtils.plus(collection, items != null ? (Iterable) items : emptyList);
                        int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                        SpinnerSearchEditText firstSpinner = (SpinnerSearchEditText) listTabsBinding.firstSpinner;
                        firstSpinner.setItems(list, true);
                        // Selects the placeholder with callback, so the listener runs with the
                        // placeholder DBCar; unlike ServiceListCallback, the second spinner is not
                        // reset here.
                        firstSpinner.setSelectedItemAtWithCallback(0);
                        ((LinearProgressIndicator) listTabsBinding.indicator).hide();
                    }
                } else {
                    if (itemsSetAction != null) {
                        throw new NoWhenBranchException(0);
                    }
                    // A null value means the list is still loading, so the progress bar is shown.
                    ListTabsBinding listTabsBinding = serviceSelectFragment.binding;
                    if (listTabsBinding != null) {
                        LinearProgressIndicator indicator = (LinearProgressIndicator) listTabsBinding.indicator;
                        if (indicator != null) {
                            indicator.show();
                        }
                    }
                }
                return unit;
            }
            // Any kind other than 0 lands here; ServiceSelectFragment only creates kind 1.
            default: {
                ItemsListAction2 itemsListAction2 = (ItemsListAction2) obj;
                if (itemsListAction2 instanceof ItemsListAction2) {
                    ListTabsBinding listTabsBinding2 = serviceSelectFragment.binding;
                    if (listTabsBinding2 != null) {
                        Collection collection = (Collection) Lists.listOf(serviceSelectFragment.getString(R.string.spinner_choose));
                        List items = itemsListAction2.items;
                        // The placeholder string is prepended, so index 0 of the second spinner
                        // never carries a real value.
                        ArrayList list = ListUtils.plus(collection, items != null ? (Iterable) items : emptyList);
                        int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                        SpinnerSearchEditText secondSpinner = (SpinnerSearchEditText) listTabsBinding2.secondSpinner;
                        secondSpinner.setItems(list, true);
                        // Enabled only after options have arrived.
                        secondSpinner.setEnabled(true);
                    }
                } else if (itemsListAction2 != null) {
                    throw new NoWhenBranchException(0);
                }
                return unit;
            }
        }
    }
}

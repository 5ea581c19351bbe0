/*
 * Renders view model states into the spinners of CarModelFragment, and kind chooses the state.
 * Each branch puts a placeholder entry from spinner_choose in front of the delivered items, so
 * index 0 is never real data, and hands the list to one spinner. Kind 0 renders the car list: a
 * null value shows the progress bar, and a loaded list resets the first and second spinners and
 * hides it. Kinds 1 and 2 fill and enable the third and second spinners. Every call returns
 * Unit.INSTANCE.
 */
package app.bluetooth;

import binding.CarModelBinding;

import app.diagnostic.callback.Mapper;

import app.carinfo.ItemsAction;
import app.carinfo.ItemsListAction2;
import app.carinfo.ItemsSetAction;

import collections.EmptyList;
import collections.ListUtils;

import app.collections.Unit;

import app.startup.NoWhenBranchException;

import serviceMode.model.DBCar;

import util.Lists;

import belvafen.sdprog.views.SpinnerSearchEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import belvafen.sdprog.R;

public final class ServiceListCallback implements Mapper {
    // Selects which view model state this callback renders
    public final int kind;
    /**
     * Only its binding and getString are used; when the binding is null, a delivered state is
     * dropped.
     */
    public final CarModelFragment fragment;

    public ServiceListCallback(CarModelFragment carModelFragment, int i4) {
        this.kind = i4;
        this.fragment = carModelFragment;
    }

    @Override
    public final Object map(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Used whenever a state carries a null items list, so the spinner still receives the
        // placeholder alone.
        Iterable emptyList = EmptyList.INSTANCE;
        CarModelFragment carModelFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ItemsSetAction itemsSetAction = (ItemsSetAction) obj;
                // A null value fails this check and reaches the else branch below.
                if (itemsSetAction instanceof ItemsSetAction) {
                    CarModelBinding carModelBinding = carModelFragment.binding;
                    if (carModelBinding != null) {
                        String string = carModelFragment.getString(R.string.spinner_choose);
                        // The placeholder is wrapped in a DBCar because this spinner's entries are
                        // DBCar objects, which CarModelSelectionListener kind 0 casts to.
                        Collection collection = (Collection) Lists.listOf(new DBCar(string));
                        List items = itemsSetAction.items;
                        // Items [A, B] become [placeholder, A, B]; null items give just
                        // [placeholder].
                        ArrayList list = ListUtils.plus(collection, items != null ? (Iterable) items : emptyList);
                        int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                        SpinnerSearchEditText firstSpinner = (SpinnerSearchEditText) carModelBinding.firstSpinner;
                        firstSpinner.setItems(list, true);
                        // Selecting index 0 with a callback makes the listener reset the second
                        // spinner, and the explicit reset on the next line does the same directly.
                        firstSpinner.setSelectedItemAtWithCallback(0);
                        ((SpinnerSearchEditText) carModelBinding.secondSpinner).setSelectedItemAtWithCallback(0);
                        ((LinearProgressIndicator) carModelBinding.indicator).hide();
                    }
                } else {
                    if (itemsSetAction != null) {
                        throw new NoWhenBranchException(0);
                    }
                    // A null state is treated as still loading, so the progress bar is shown until
                    // a list arrives.
                    CarModelBinding carModelBinding = carModelFragment.binding;
                    if (carModelBinding != null) {
                        LinearProgressIndicator indicator = (LinearProgressIndicator) carModelBinding.indicator;
                        if (indicator != null) {
                            indicator.show();
                        }
                    }
                }
                return unit;
            }
            // Fills the third spinner with plain strings, whose picks CarModelSelectionListener
            // kind 1 parses as integers.
            case 1: {
                ItemsListAction2 itemsListAction2 = (ItemsListAction2) obj;
                if (itemsListAction2 instanceof ItemsListAction2) {
                    CarModelBinding carModelBinding2 = carModelFragment.binding;
                    if (carModelBinding2 != null) {
                        Collection collection = (Collection) Lists.listOf(carModelFragment.getString(R.string.spinner_choose));
                        List items = itemsListAction2.items;
                        ArrayList list = ListUtils.plus(collection, items != null ? (Iterable) items : emptyList);
                        int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                        SpinnerSearchEditText thirdSpinner = (SpinnerSearchEditText) carModelBinding2.thirdSpinner;
                        thirdSpinner.setItems(list, true);
                        // The spinner is enabled only once its options have arrived.
                        thirdSpinner.setEnabled(true);
                    }
                } else if (itemsListAction2 != null) {
                    throw new NoWhenBranchException(0);
                }
                return unit;
            }
            // Fills the second spinner, which CarModelSelectionListener kind 0 disabled when a new
            // car was picked.
            default: {
                ItemsAction itemsAction = (ItemsAction) obj;
                if (itemsAction instanceof ItemsAction) {
                    CarModelBinding carModelBinding3 = carModelFragment.binding;
                    if (carModelBinding3 != null) {
                        Collection collection = (Collection) Lists.listOf(carModelFragment.getString(R.string.spinner_choose));
                        List items = itemsAction.items;
                        ArrayList list = ListUtils.plus(collection, items != null ? (Iterable) items : emptyList);
                        int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                        SpinnerSearchEditText secondSpinner = (SpinnerSearchEditText) carModelBinding3.secondSpinner;
                        // The placeholder at index 0 lines up with the listener's i4 - 1 engine
                        // index.
                        secondSpinner.setItems(list, true);
                        secondSpinner.setEnabled(true);
                    }
                } else if (itemsAction != null) {
                    throw new NoWhenBranchException(0);
                }
                return unit;
            }
        }
    }
}

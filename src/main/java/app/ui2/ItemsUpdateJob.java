/*
 * Coroutine body that sorts a list with ItemComparator(2) and publishes it to the models holder of
 * the activity's DeviceViewModel. accept builds a fresh copy bound to the supplied continuation
 * through create, then runs its invokeSuspend once with Unit. invokeSuspend rethrows a failed
 * result before doing any work.
 */
package app.ui2;

import androidx.lifecycle.B_2;

import collections.ListUtils;

import common.ItemComparator;

import kotlin.coroutines.Continuation;

import app.collections.ResultUtil;
import app.collections.Unit;

import kotlinx.coroutines.CoroutineScope;

import belvafen.sdprog.activities.MainActivity;

import app.diagnostic.callback.Callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import suspend.ContinuationImpl;

import app.carinfo.DeviceViewModel;

public final class ItemsUpdateJob extends ContinuationImpl implements Callback {
    public final MainActivity activity;
    public final List items;

    public ItemsUpdateJob(MainActivity mainActivity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.items = arrayList;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        ItemsUpdateJob job = (ItemsUpdateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        // The stored list is cast back to ArrayList, which holds because the only constructor
        // takes an ArrayList.
        return new ItemsUpdateJob(this.activity, (ArrayList) list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        Collection sortedItems;
        B_2 models = ((DeviceViewModel) this.activity.viewModel.getValue()).models;
        List list = this.items;
        // A null list is passed on as null rather than as an empty list.
        if (list != null) {
            sortedItems = ListUtils.sortedWith((Iterable) list, new ItemComparator(2));
        } else {
            sortedItems = null;
        }
        models.f(sortedItems);
        return Unit.instance;
    }
}

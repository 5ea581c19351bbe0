/*
 * Coroutine body that sorts the item list with ItemComparator(3), publishes it to the errors
 * holder of the activity's DeviceViewModel and then rebuilds the view model's pids list. The pids
 * come from a JSON string list saved under key pids in the activePids preferences, when one is
 * present and readable. Otherwise they are collected from the pid fields of the parameters read
 * back from errors. accept and create follow the same copy-and-run pattern as the other jobs in
 * this package.
 */
package app.ui2;

import android.content.Context;
import androidx.lifecycle.B_2;

import collections.EmptyList;
import collections.ListUtils;

import common.ItemComparator;

import kotlin.coroutines.Continuation;

import app.collections.ResultUtil;
import app.collections.Unit;

import kotlinx.coroutines.CoroutineScope;

import belvafen.sdprog.activities.MainActivity;

import app.diagnostic.callback.Callback;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import json.JsonFormat;

import app.model.OBDParameter;

import serializers.CollectionSerializer;
import serializers.TextSerializer;

import suspend.ContinuationImpl;

import app.carinfo.DeviceViewModel;

public final class LoadActivePidsJob extends ContinuationImpl implements Callback {
    public final MainActivity activity;
    public final List items;

    public LoadActivePidsJob(MainActivity mainActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.items = list;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        LoadActivePidsJob loadActivePidsJob = (LoadActivePidsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        loadActivePidsJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadActivePidsJob(this.activity, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        DeviceViewModel deviceViewModel = (DeviceViewModel) this.activity.viewModel.getValue();
        B_2 errors = deviceViewModel.errors;
        Collection sortedItems = null;
        List list = this.items;
        if (list != null) {
            sortedItems = ListUtils.sortedWith((Iterable) list, new ItemComparator(3));
        }
        errors.f(sortedItems);
        // Cleared first so the fallback loops start from an empty list instead of appending to old
        // entries.
        deviceViewModel.pids.clear();
        String string = deviceViewModel.context.getSharedPreferences("activePids", Context.MODE_PRIVATE).getString("pids", null);
        if (string != null) {
            try {
                JsonFormat json = JsonFormat.DEFAULT;
                json.getClass();
                // On success the decoded list replaces the pids object outright; a decode failure
                // throws before the assignment and leaves the cleared list in place.
                deviceViewModel.pids = (List) json.decodeFromString(new CollectionSerializer(TextSerializer.INSTANCE, 0), string);
            } catch (Exception e) {
                // stored pids could not be read: reset them and fall back to the current parameters
                deviceViewModel.savePids(EmptyList.INSTANCE);
                List list2 = (List) errors.d();
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        String str = ((OBDParameter) it.next()).pid;
                        // Parameters without a pid are skipped, so pids can be shorter than the
                        // parameter list.
                        if (str != null) {
                            deviceViewModel.pids.add(str);
                        }
                    }
                }
            }
        } else {
            // With no saved string the pids mirror the current parameters, in the order errors
            // returns them.
            List list3 = (List) errors.d();
            if (list3 != null) {
                Iterator it2 = list3.iterator();
                while (it2.hasNext()) {
                    String str2 = ((OBDParameter) it2.next()).pid;
                    if (str2 != null) {
                        deviceViewModel.pids.add(str2);
                    }
                }
            }
        }
        return Unit.instance;
    }
}

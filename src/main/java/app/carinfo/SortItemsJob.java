/*
 * Sorts a list for a ServiceModeViewModel2 and passes it, wrapped in an ItemsActionAlt, to
 * deviceState's f. create carries the same view model and list into each new instance.
 */
package app.carinfo;

import kotlin.collections.CollectionsKt;
import common.SortComparator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class SortItemsJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    /**
     * Comes from an ArrayList in the constructor, so the cast in create holds; null is allowed and
     * handled in invokeSuspend.
     */
    public final List items;
    public SortItemsJob(ServiceModeViewModel2 modulesViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
        this.items = arrayList;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SortItemsJob sortItemsJob = (SortItemsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sortItemsJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SortItemsJob(this.viewModel, (ArrayList) this.items, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        List list = this.items;
        // sortedWith returns a new sorted list and leaves items unchanged. A null list is wrapped
        // as null instead of being sorted, and SortComparator(5) sets the order.
        modulesViewModel.deviceState.f(new ItemsActionAlt(list != null ? CollectionsKt.sortedWith((Iterable) list, new SortComparator(5)) : null));
        return Unit.INSTANCE;
    }
}

/*
 * Delivers a prepared list to a ServiceModeViewModel2 by wrapping it in an ItemsListAction and
 * passing it to the errorState holder's f. create copies the view model and the same list
 * reference into each new instance.
 */
package app.carinfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class EmitCarsJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    /**
     * The constructor takes an ArrayList, so the casts back to ArrayList in create and
     * invokeSuspend cannot fail.
     */
    public final List items;
    public EmitCarsJob(ServiceModeViewModel2 modulesViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
        this.items = arrayList;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmitCarsJob emitCarsJob = (EmitCarsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        emitCarsJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitCarsJob(this.viewModel, (ArrayList) this.items, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Unlike EmitEnginesJob, which uses resultState, this job targets errorState.
        this.viewModel.errorState.f(new ItemsListAction((ArrayList) this.items));
        return Unit.INSTANCE;
    }
}

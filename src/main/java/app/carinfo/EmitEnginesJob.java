/*
 * Delivers the car list built by LoadCarsJob to a ServiceModeViewModel2, wrapping it in an
 * ItemsSetAction and passing it to the resultState holder's f.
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

public final class EmitEnginesJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    /**
     * LoadCarsJob fills this with DBCar rows, or with null when no maker id is available;
     * ItemsSetAction receives that null unchanged.
     */
    public final List cars;
    public EmitEnginesJob(ServiceModeViewModel2 modulesViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
        this.cars = arrayList;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmitEnginesJob emitEnginesJob = (EmitEnginesJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        emitEnginesJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitEnginesJob(this.viewModel, (ArrayList) this.cars, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown first, so a failed continuation never reaches resultState.
        ResultKt.throwOnFailure(obj);
        this.viewModel.resultState.f(new ItemsSetAction((ArrayList) this.cars));
        return Unit.INSTANCE;
    }
}

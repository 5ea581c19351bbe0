/*
 * Fetches the car makers from the view model's repository and forwards the result in a new
 * EmitCarsJob handed to J4.H_2.q. That job wraps the list in an ItemsListAction and passes it to
 * errorState's f.
 */
package app.carinfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class LoadItemsJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public LoadItemsJob(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadItemsJob loadItemsJob = (LoadItemsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadItemsJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemsJob(this.viewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the repository is queried.
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        // The list is fetched here, before EmitCarsJob exists, so that job only delivers it.
        ArrayList carMakers = modulesViewModel.repository.getCarMakers();
        J4.H_2.q(J4.H_2.c(), null, new EmitCarsJob(modulesViewModel, carMakers, null), 3);
        return Unit.INSTANCE;
    }
}

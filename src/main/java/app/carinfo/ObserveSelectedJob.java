/*
 * Reports to a ServiceModeViewModel2 whether LoadDriverEnginesJob found a matching record by
 * passing a DpfAction built from pendingOperation != null to serviceResultState's f.
 */
package app.carinfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ObserveSelectedJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public ObserveSelectedJob(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveSelectedJob observeSelectedJob = (ObserveSelectedJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observeSelectedJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create yields a new job bound to the same view model, with no other captured state.
        return new ObserveSelectedJob(this.viewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        // The flag is true only when pendingOperation is set. LoadDriverEnginesJob clears it
        // first, so a run with no match or a non-engine module yields false.
        modulesViewModel.serviceResultState.f(new DpfAction(modulesViewModel.pendingOperation != null));
        return Unit.INSTANCE;
    }
}

/*
 * Resets the selection held by a ServiceModeViewModel2. invoke builds a fresh instance through
 * create and runs invokeSuspend once, which passes null to the f of four state holders and drops
 * the selected engine.
 */
package app.carinfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearSelectionJob extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public ClearSelectionJob(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }
    /**
     * The result of invokeSuspend is ignored and Unit is always returned; the scope is only cast
     * here, since create discards it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearSelectionJob clearSelectionJob = (ClearSelectionJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearSelectionJob.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSelectionJob(this.viewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception when the incoming result is a Kotlin failure, before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        modulesViewModel.resultState.f(null);
        modulesViewModel.moduleState.f(null);
        modulesViewModel.yearOptionsState.f(null);
        modulesViewModel.deviceState.f(null);
        // Cleared together with the four states, so a later selection starts with no selected
        // engine.
        modulesViewModel.selectedEngine = null;
        return Unit.INSTANCE;
    }
}

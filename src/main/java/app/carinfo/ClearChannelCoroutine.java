/*
 * Clears the view model's loadState by setting it to null, run as a two-argument suspend lambda on
 * a coroutine scope.
 */
package app.carinfo;

import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import suspend.SuspendLambda;

public final class ClearChannelCoroutine extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;

    public ClearChannelCoroutine(ServiceModeViewModel2 modulesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same view model, runs its body at once
        // and returns Unit whatever the body gives back.
        ClearChannelCoroutine coroutine = (ClearChannelCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearChannelCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        // The body does no suspending work, so this single assignment is its whole effect.
        this.viewModel.loadState.setValue(null);
        return Unit.INSTANCE;
    }
}

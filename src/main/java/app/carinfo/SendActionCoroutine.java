/*
 * Reports a finished load to the view model. It sets loadState to a SuccessResult holding the flag
 * and the VersionItem, then clears it to null straight away.
 */
package app.carinfo;

import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import serviceMode.model.VersionItem;
import suspend.SuspendLambda;

public final class SendActionCoroutine extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    public final boolean flag;
    public final VersionItem action;

    public SendActionCoroutine(ServiceModeViewModel2 modulesViewModel, boolean flag, VersionItem versionItem, Continuation continuation) {
        super(2, continuation);
        this.viewModel = modulesViewModel;
        this.flag = flag;
        this.action = versionItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the view model, flag and action, so the body sees the values given at
        // construction.
        return ((SendActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendActionCoroutine(this.viewModel, this.flag, this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        ServiceModeViewModel2 modulesViewModel = this.viewModel;
        modulesViewModel.loadState.setValue(new SuccessResult(this.flag, this.action));
        // Clearing right after setting leaves no result held in loadState, so later reads find
        // null rather than this result again.
        modulesViewModel.loadState.setValue(null);
        return Unit.INSTANCE;
    }
}

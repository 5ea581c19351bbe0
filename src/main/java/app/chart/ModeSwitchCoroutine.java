/*
 * Main-thread follow-up to a database import. It dismisses the progress dialog and then opens the
 * OBD or service mode on the fragment. invoke builds a fresh copy bound to the given continuation
 * and runs its body at once, returning Unit without suspending.
 */
package app.chart;

import E0.NoWhenBranchException;
import kotlinx.coroutines.CoroutineScope;
import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function2;

public final class ModeSwitchCoroutine extends SuspendLambda implements Function2 {
    public final ModeSelectionFragment fragment;
    public final AppMode mode;

    public ModeSwitchCoroutine(ModeSelectionFragment fragment, AppMode mode, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ModeSwitchCoroutine modeSwitchCoroutine = (ModeSwitchCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        modeSwitchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ModeSwitchCoroutine(this.fragment, this.mode, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ModeSelectionFragment fragment = this.fragment;
        // The dialog is dismissed before the next screen or use case is opened.
        fragment.dismissDialog();
        AppMode mode = this.mode;
        // A null mode only dismisses the dialog.
        if (mode != null) {
            switch (mode) {
                case OBD:
                    fragment.startObdMode();
                    break;
                case SERVICE:
                    fragment.startServiceMode();
                    break;
                // Unreachable for the two current constants; a constant added without a branch
                // would land here.
                default:
                    throw new NoWhenBranchException(0);
            }
        }
        return Unit.INSTANCE;
    }
}

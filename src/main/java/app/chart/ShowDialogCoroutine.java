package app.chart;

import kotlinx.coroutines.CoroutineScope;
import belvafen.sdprog.R;
import g.BaseDrawerActivity;
import app.util.AlertDialogs;
import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function2;

/**
 * Coroutine body that swaps the progress dialog for an error alert.
 */
public final class ShowDialogCoroutine extends SuspendLambda implements Function2 {
    public final ModeSelectionFragment fragment;

    public ShowDialogCoroutine(ModeSelectionFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowDialogCoroutine showDialogCoroutine = (ShowDialogCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        showDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowDialogCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ModeSelectionFragment fragment = this.fragment;
        fragment.dismissDialog();
        // A detached fragment has no activity. In that case the alert is skipped, but the progress
        // dialog has still been dismissed.
        BaseDrawerActivity it = fragment.getActivity();
        if (it != null) {
            AlertDialogs.showDialog$default(it, fragment.getString(R.string.error), null, fragment.getString(R.string.server_response_unknown), null, null, null, 1013);
        }
        return Unit.INSTANCE;
    }
}

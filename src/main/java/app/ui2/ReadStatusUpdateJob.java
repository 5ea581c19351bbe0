/*
 * Coroutine body that hands a DtcState to the progress holder of the activity's DeviceViewModel.
 * accept builds a fresh job through create and runs invokeSuspend once with Unit. invokeSuspend
 * rethrows a failed result, checks that the state is non-null and then publishes it.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import app.collections.ResultUtil;
import app.collections.Unit;

import kotlinx.coroutines.CoroutineScope;

import belvafen.sdprog.activities.MainActivity;

import app.diagnostic.callback.Callback;

import app.api.DtcState;

import suspend.ContinuationImpl;

import app.carinfo.DeviceViewModel;

public final class ReadStatusUpdateJob extends ContinuationImpl implements Callback {
    public final MainActivity activity;
    /**
     * Captured at construction and carried into every copy made by create.
     */
    public final DtcState readStatus;

    public ReadStatusUpdateJob(MainActivity mainActivity, DtcState dtcState, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.readStatus = dtcState;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        ReadStatusUpdateJob readStatusUpdateJob = (ReadStatusUpdateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        readStatusUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadStatusUpdateJob(this.activity, this.readStatus, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        DeviceViewModel deviceViewModel = (DeviceViewModel) this.activity.viewModel.getValue();
        DtcState readStatus = this.readStatus;
        // A null state fails here with the Kotlin null-parameter error, so progress is never given
        // null.
        Intrinsics.checkNotNullParameter(readStatus, "readStatus");
        deviceViewModel.progress.f(readStatus);
        return Unit.instance;
    }
}

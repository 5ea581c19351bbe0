/*
 * Coroutine body that passes a pid string to setParsedValue of the activity's DeviceViewModel.
 * accept clones the job for the given continuation via create and runs invokeSuspend once with
 * Unit, which rethrows a failed result before making the call.
 */
package app.ui2;

import kotlin.coroutines.Continuation;

import app.collections.ResultUtil;
import app.collections.Unit;

import kotlinx.coroutines.CoroutineScope;

import belvafen.sdprog.activities.MainActivity;

import app.diagnostic.callback.Callback;

import suspend.ContinuationImpl;

import app.carinfo.DeviceViewModel;

public final class PidUpdateJob extends ContinuationImpl implements Callback {
    public final MainActivity activity;
    /**
     * Passed on as is; no null check happens here.
     */
    public final String pid;

    public PidUpdateJob(MainActivity mainActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.pid = str;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        PidUpdateJob pidUpdateJob = (PidUpdateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.instance;
        pidUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy shares the activity and pid and differs only in the continuation it resumes.
        return new PidUpdateJob(this.activity, this.pid, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        ((DeviceViewModel) this.activity.viewModel.getValue()).setParsedValue(this.pid);
        return Unit.instance;
    }
}

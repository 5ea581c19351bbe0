/*
 * Continuation for DeviceViewModel.loadSettings: it holds the result, a label and a BooleanRef,
 * and re-enters loadSettings with itself when resumed.
 */
package app.carinfo;

import kotlin.coroutines.Continuation;
import intrinsics.BooleanRef;
import suspend.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BooleanRef ref;
    public final DeviceViewModel viewModel;

    public StateMachineContinuation(DeviceViewModel deviceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = deviceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSettings(this);
    }
}

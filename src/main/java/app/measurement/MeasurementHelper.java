/*
 * Turns Android's callback-based MeasurementManager calls into suspending methods. Each wrapper
 * builds a cancellable continuation around the caller's intercepted continuation and enables its
 * cancellation. getMeasurementApiStatus, registerSource and registerTrigger then pass the platform
 * call an executor and a ContinuationCallback bound to that continuation. They return either the
 * final value or the suspended marker, which tells the caller to wait for the callback.
 */
package app.measurement;

import intrinsics.Intrinsics;

import coroutines.CancellableContinuation;

import internals.ApiStubs;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import app.collections.Unit;
import app.executors.DispatchingExecutor;

import dialogs.AlertDialogs;

import kotlin.coroutines.Continuation;

import r4.CoroutineSuspendState;

import receivers.ContinuationCallback;

public final class MeasurementHelper {

    public final MeasurementManager mMeasurementManager;

    /**
     * Requires a context whose MeasurementManager system service is available; otherwise the null
     * check throws.
     */
    public MeasurementHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService(MeasurementManager.class);
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…:class.java\n            )");
        this.mMeasurementManager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionRequest deletionRequest, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        // Cancellation is set up before the continuation is handed to a platform callback.
        cancellableContinuation.initCancellability();
        ApiStubs.stubDelete();
        throw null;
    }

    public Object getMeasurementApiStatus(Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.mMeasurementManager.getMeasurementApiStatus(new DispatchingExecutor(1), new ContinuationCallback(cancellableContinuation));
        // Returns the status value itself if the callback has already delivered it; otherwise it
        // returns the suspended marker.
        return cancellableContinuation.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.mMeasurementManager.registerSource(uri, inputEvent, new DispatchingExecutor(1), new ContinuationCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        // Only the suspended marker is passed through. Any delivered result is replaced by Unit,
        // because registration yields no value to the caller.
        if (result == CoroutineSuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.instance;
    }

    public Object registerTrigger(Uri uri, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        cancellableContinuation.initCancellability();
        this.mMeasurementManager.registerTrigger(uri, new DispatchingExecutor(1), new ContinuationCallback(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        // Same rule as registerSource: the suspended marker is passed through, and anything else
        // becomes Unit.
        if (result == CoroutineSuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.instance;
    }

    public Object registerWebSource(WebSourceParams webSourceParams, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        cancellableContinuation.initCancellability();
        ApiStubs.stubWebSource();
        throw null;
    }

    public Object registerWebTrigger(DeviceRequest deviceRequest, Continuation continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, AlertDialogs.intercepted(continuation));
        cancellableContinuation.initCancellability();
        ApiStubs.stubWebTrigger();
        throw null;
    }
}

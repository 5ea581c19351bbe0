/*
 * Reports a generic connection error through the session's errorCallback when run as a coroutine
 * body. accept builds a fresh copy bound to the given continuation and runs invokeSuspend at once,
 * then returns Unit. create keeps the same session, so every copy reports to the same callbacks.
 */
package app.ble.connect;

import app.collections.ResultUtil;
import app.collections.Unit;
import app.diagnostic.callback.Callback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import suspending.ContinuationImpl;

public final class ErrorReporter extends ContinuationImpl implements Callback {
    public final ObdConnectionManager session;

    public ErrorReporter(final ObdConnectionManager session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Object accept(Object coroutineScope, Object continuation) {
        ErrorReporter reporter = (ErrorReporter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.instance;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorReporter(this.session, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is only checked here; the ERROR report passes null as its second
        // argument, and nothing else is sent.
        ResultUtil.throwOnFailure(obj);
        kotlin.jvm.functions.Function2 callback = this.session.errorCallback;
        if (callback != null) {
            callback.invoke(ConnectionResultCode.ERROR, null);
        }

        return Unit.instance;
    }
}

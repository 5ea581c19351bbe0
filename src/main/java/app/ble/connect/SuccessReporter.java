/*
 * Delivers a finished scan to the session's callbacks from a coroutine body. The session, result
 * list and DBModule report are fixed at construction and carried over by create, so the copy that
 * accept builds and runs reports the same data. invokeSuspend first sends SUCCESS with the results
 * to errorCallback, then the report and results to scanCallback, skipping either one when it is
 * null.
 */
package app.ble.connect;

import app.collections.ResultUtil;
import app.collections.Unit;
import app.diagnostic.callback.Callback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import serviceMode.model.DBModule;
import suspending.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class SuccessReporter extends ContinuationImpl implements Callback {
    public final ObdConnectionManager session;
    public final List results;
    public final DBModule report;

    public SuccessReporter(ObdConnectionManager session, final ArrayList results, DBModule report, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.results = results;
        this.report = report;
    }

    @Override
    public final Object accept(Object coroutineScope, Object continuation) {
        SuccessReporter reporter = (SuccessReporter) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.instance;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The list is held as a List but cast back to ArrayList, which holds because the
        // constructor only accepts an ArrayList.
        return new SuccessReporter(this.session, (ArrayList) this.results, this.report, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        kotlin.jvm.functions.Function2 callback = this.session.errorCallback;
        if (callback != null) {
            callback.invoke(ConnectionResultCode.SUCCESS, this.results);
        }

        callback = this.session.scanCallback;
        if (callback != null) {
            callback.invoke(this.report, this.results);
        }

        return Unit.instance;
    }
}

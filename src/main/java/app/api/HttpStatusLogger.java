/*
 * Callback that logs the status code of an HttpResponse under the tag "HTTP status:". accept
 * builds a fresh instance that holds the response through create, then runs its body at once. The
 * logger handed out as a callback therefore keeps no response of its own.
 */
package app.api;

import android.util.Log;

import client.HttpResponse;

import app.collections.ResultUtil;
import app.collections.Unit;

import kotlin.coroutines.Continuation;

import suspend.ContinuationImpl;

import app.diagnostic.callback.Callback;

public final class HttpStatusLogger extends ContinuationImpl implements Callback {
    public Object response;
    
    public final Object accept(Object arg1, Object arg2) {
        ((HttpStatusLogger) create((HttpResponse) arg1, (Continuation) arg2)).invokeSuspend(Unit.instance);
        return Unit.instance;
    }
    
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HttpStatusLogger logger = new HttpStatusLogger(2, continuation);
        logger.response = obj;
        return logger;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        Log.d("HTTP status:", String.valueOf(((HttpResponse) this.response).getResponse().statusCode));
        return Unit.instance;
    }
    
    public HttpStatusLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}

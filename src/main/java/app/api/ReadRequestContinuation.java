/*
 * Saved state for a suspended ApiManager.fetchDecryptKey call, with a slot for the HttpResponse in
 * progress. On resumption, it stores the delivered value, sets the sign bit of resultState and
 * calls fetchDecryptKey again with this object.
 */
package app.api;

import client.HttpResponse;

import suspend.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class ReadRequestContinuation extends BaseContinuation {
    public ApiManager owner;
    public HttpResponse response;
    public Object result;
    public int resultState;
    public final ApiManager target;
    
    public ReadRequestContinuation(ApiManager apiManager, Continuation continuation) {
        super(continuation);
        this.target = apiManager;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.target.fetchDecryptKey(this);
    }
}

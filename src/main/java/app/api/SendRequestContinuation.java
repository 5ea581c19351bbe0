/*
 * Saved state for a suspended ApiManager.login call, holding the url and HttpResponse in use. On
 * resumption, it stores the delivered value, sets the sign bit of label (not resultState) and
 * calls login again with null arguments and this object.
 */
package app.api;

import client.HttpResponse;

import suspend.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class SendRequestContinuation extends BaseContinuation {
    public ApiManager owner;
    public Object unused;
    public String url;
    public HttpResponse response;
    public int resultState;
    public Object result;
    public int label;
    public final ApiManager target;
    
    public SendRequestContinuation(ApiManager apiManager, Continuation continuation) {
        super(continuation);
        this.target = apiManager;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.login(null, null, null, null, this);
    }
}

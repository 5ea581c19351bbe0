/*
 * Saved state for a suspended ApiManager.registerDevice call. On resumption, invokeSuspend stores
 * the delivered value, sets the sign bit of resultState and calls registerDevice again with this
 * object.
 */
package app.api;

import suspend.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class ConnectRequestContinuation extends BaseContinuation {
    public ApiManager owner;
    public Object result;
    public int resultState;
    public final ApiManager target;
    
    public ConnectRequestContinuation(ApiManager apiManager, Continuation continuation) {
        super(continuation);
        this.target = apiManager;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.target.registerDevice(null, this);
    }
}

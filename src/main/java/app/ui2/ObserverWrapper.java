package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of a LiveData to a handler: a function of one argument (kotlin's or a Mapper) or
 * another observer.
 * kind only tells the callers apart.
 */
public final class ObserverWrapper implements Observer<Object> {
    public final int kind;
    public final Object handler;

    public ObserverWrapper(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(Object value) {
        if (handler instanceof app.diagnostic.callback.Mapper) {
            ((app.diagnostic.callback.Mapper) handler).map(value);
        } else if (handler instanceof Function1) {
            ((Function1<Object, ?>) handler).invoke(value);
        } else {
            ((Observer<Object>) handler).onChanged(value);
        }
    }
}

/*
 * Hands a list to a callback when the action runs: invokeSuspend calls channel with the list, and
 * invoke makes a copy through create and runs that body at once. LinkAndPublishAction builds it
 * with the scanner's responses.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function1;
import app.diagnostic.callback.Function2;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the collected responses to the given callback.
 */
public final class PublishDevicesAction extends SuspendLambda implements Function2 {

    /**
     * Typed as Function1 but assigned only from a U4.e_2 constructor argument, so the cast in
     * create holds.
     */
    public final Function1 channel;
    public final List<?>        devices;

    public PublishDevicesAction(U4.e_2 channel,
                                ArrayList<?> devices,
                                Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
        // The reference is stored as given, with no copy, and create passes the same list to the
        // copy.
        this.devices      = devices;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);
        channel.invoke(this.devices);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PublishDevicesAction((U4.e_2) this.channel, (ArrayList<?>) this.devices, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        PublishDevicesAction action = (PublishDevicesAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}

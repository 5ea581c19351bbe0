/*
 * Calls begin on the manager's scanner with the stored engine, then hands the scanner's responses
 * list to a PublishDevicesAction, which is passed to H_2.q with a scope from H_2.c. invoke runs
 * the body of a create copy at once, so begin finishes before invoke returns.
 */
package app.ble.connect;

import kotlinx.coroutines.CoroutineScope;
import J4.H_2;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import s4.SuspendLambda;
import app.diagnostic.callback.Function1;
import app.diagnostic.callback.Function2;

import java.util.ArrayList;

/**
 * Starts the scanner with the given engine and publishes the scanner's responses.
 */
public final class LinkAndPublishAction extends SuspendLambda implements Function2 {

    public final serviceMode.model.DBDriverEngine carResult;
    public final ObdConnectionManager   manager;
    /**
     * Declared as Function1 but assigned only from a U4.e_2 constructor parameter, which is why
     * create and the publish step can cast it back.
     */
    public final Function1 channel;

    public LinkAndPublishAction(serviceMode.model.DBDriverEngine carResult, ObdConnectionManager manager,
                                U4.e_2 channel,
                                Continuation continuation) {
        super(2, continuation);
        this.carResult     = carResult;
        this.manager = manager;
        this.channel    = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m4.a_2.d(obj);

        manager.scanner.begin(this.carResult);

        // The list reference itself is passed on, read after begin returns, so later changes to it
        // remain visible to the receiving callback.
        ArrayList<?> devices = this.manager.scanner.responses;

        CoroutineScope scope = H_2.c();
        Function2 block = new PublishDevicesAction((U4.e_2) this.channel, devices, null);
        H_2.q(scope, null, block, 3);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LinkAndPublishAction(this.carResult, this.manager,
                (U4.e_2) this.channel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object p_1 = p1;
        Object p_2 = p2;
        LinkAndPublishAction action = (LinkAndPublishAction) this.create((CoroutineScope) p_1, (Continuation) p_2);
        Object result = Unit.INSTANCE;
        action.invokeSuspend(result);
        return Unit.INSTANCE;
    }
}

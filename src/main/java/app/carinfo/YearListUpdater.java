/*
 * Coroutine step that delivers a finished list of year strings to the view model: its body wraps
 * the list in ItemsListAction2 and hands that to moduleState's f. YearRangeBuilder launches it
 * once the list is built.
 */
package app.carinfo;

import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.diagnostic.callback.Callback;
import app.suspend.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class YearListUpdater extends ContinuationImpl implements Callback {
    public final ServiceModeViewModel2 this$0;
    /**
     * This is always an ArrayList, since the only constructor takes one, and the casts in create
     * and invokeSuspend depend on that; the copy made by create shares the same list object.
     */
    public final List $years;

    public YearListUpdater(ServiceModeViewModel2 serviceModeViewModel2, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.this$0 = serviceModeViewModel2;
        this.$years = arrayList;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        YearListUpdater yearListUpdater = (YearListUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        yearListUpdater.invokeSuspend(Unit.instance);
        return Unit.instance;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new YearListUpdater(this.this$0, (ArrayList) this.$years, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        this.this$0.moduleState.f(new ItemsListAction2((ArrayList) this.$years));
        return Unit.instance;
    }
}

/*
 * Publishes a module group list to engineState. It sorts the given list with FieldComparator(6)
 * and wraps the result in ItemsAction2, or wraps null when no list was given.
 */
package app.carinfo;

import app.collections.ResultUtil;
import app.collections.Unit;
import collections.ListUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import functions.Function2;
import sorting.FieldComparator;
import suspend.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class PublishModulesCoroutine extends SuspendLambda implements Function2 {
    public final ServiceModeViewModel2 viewModel;
    /**
     * May be null; LoadModuleGroupsCoroutine passes null when the car or its maker group is
     * missing.
     */
    public final List modules;

    public PublishModulesCoroutine(ServiceModeViewModel2 viewModel, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.modules = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishModulesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishModulesCoroutine(this.viewModel, (ArrayList) this.modules, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtil.throwOnFailure(obj);
        List list = this.modules;
        // A null list skips sorting but still posts an ItemsAction2, holding null, so observers
        // are notified either way.
        this.viewModel.engineState.setValue(new ItemsAction2(list != null ? ListUtils.sortedWith((Iterable) list, new FieldComparator(6)) : null));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that resets the view model's repository each time it runs. e builds a fresh
 * instance bound to the given continuation through g and then runs that instance's body with k.
 */
package app.carinfo;

public final class DtcResetCoroutine extends s4.i_2 implements z4.p {
    public final ServiceModeViewModel2 viewModel;

    public DtcResetCoroutine(ServiceModeViewModel2 viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        m4.w_2 unit = m4.w_2.a;
        return ((DtcResetCoroutine) g((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).k(unit);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets its own instance, and every instance shares only the view model
        // reference.
        return new DtcResetCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object k(Object obj) {
        m4.a_2.d(obj);
        this.viewModel.repository.reset();
        return m4.w_2.a;
    }
}

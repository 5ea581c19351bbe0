package belvafen.sdprog.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row tap of a parameter list whose rows open nothing (kind 5: a fault code's freeze-frame
 * values, which are shown, not read live).
 */
public final class ParamRowAction implements Function1<Object, Object> {
    public final int kind;

    public ParamRowAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return Unit.INSTANCE;
    }
}

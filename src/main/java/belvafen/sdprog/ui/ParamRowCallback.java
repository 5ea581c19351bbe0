package belvafen.sdprog.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The selection report of a parameter list whose marks change nothing (kind 2: a fault code's
 * freeze-frame values, whose rows take no ticks).
 */
public final class ParamRowCallback implements Function2<Object, Object, Object> {
    public final int kind;

    public ParamRowCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ticked, Object selectedPids) {
        return Unit.INSTANCE;
    }
}

// Stand-in for the renamed androidx.activity view-model producer lambdas (b.m_2) of
// ComponentActivity.viewModels(): for kind n, n % 3 == 1 gives the default factory, n % 3 == 2 the
// view-model store and n % 3 == 0 the default creation extras of the activity.
package b;

import kotlin.jvm.functions.Function0;

public final class m_2 implements Function0<Object> {
    public final g.j_2 activity;
    public final int kind;

    public m_2(g.j_2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Object a() {
        switch (kind % 3) {
            case 1:
                return activity.n();
            case 2:
                return activity.e();
            default:
                return activity.a();
        }
    }

    @Override
    public Object invoke() {
        return a();
    }
}

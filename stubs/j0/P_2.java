// Stand-in for androidx.fragment.app.FragmentManager.PopBackStackState (obfuscated j0.P_2):
// name, id and flags of a pop; run by S_2.x.
package j0;

public final class P_2 {
    public final String a;
    public final int b;
    public final int c;

    public P_2(S_2 fm, int id, int flags) {
        this(fm, null, id, flags);
    }

    public P_2(S_2 fm, String name, int id, int flags) {
        this.a = name;
        this.b = id;
        this.c = flags;
    }
}

/*
 * Event callback whose behaviour is set by a. With 0, selected event names go to listener.r with
 * code 2. With any other value, full event details go through the s_2 holder's p with code 3.
 */
package n2;

import A1.I0_2;
import A1.J0;

import android.os.Bundle;

import i2.f_2;

import j0.C_2;

import java.util.HashSet;

import app.ui2.s_2;

public final class b_2 implements J0 {
    public final int a;
    public final Object b;

    public b_2(int i2, Object obj) {
        this.a = i2;
        this.b = obj;
    }

    @Override
    public final void a(long j, Bundle bundle, String str, String str2) {
        Object obj = this.b;
        // Mode 0 acts only when str2 is in listener.q. It stores the I0_2.c mapping of str2 under
        // events, and falls back to str2 when the mapping returns null.
        if (this.a == 0) {
            C_2 listener = (C_2) obj;
            if (((HashSet) listener.q).contains(str2)) {
                Bundle bundle2 = new Bundle();
                f_2 excludedNames = a_2.a;
                String filterEventName = I0_2.c(str2, I0_2.c, I0_2.a);
                if (filterEventName == null) {
                    filterEventName = str2;
                }
                bundle2.putString("events", filterEventName);
                ((C_2) listener.r).E(2, bundle2);
            }
        } else if (str != null && !a_2.a.contains(str2)) {
            // Reached only when str is non-null and str2 is not in a_2.a; the bundle carries the
            // name, the timestamp j and the original params bundle.
            Bundle bundle3 = new Bundle();
            bundle3.putString("name", str2);
            bundle3.putLong("timestampInMillis", j);
            bundle3.putBundle("params", bundle);
            ((C_2) ((s_2) obj).p).E(3, bundle3);
        }
    }
}

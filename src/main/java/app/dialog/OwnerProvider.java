/*
 * Supplies one of three values read from the owner fragment's O(), chosen by index. For indices 0
 * to 13, index mod 3 of 0 gives O().e(), 1 gives O().a() and 2 gives the default factory.
 * BaseFragment builds each view-model delegate from three consecutive indices.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import j0.z_2;

public final class OwnerProvider extends A4.i_2 implements z4.a_2 {
    public final int i;
    public final z_2 owner;

    public OwnerProvider(int i2, z_2 fragment) {
        super(0);
        this.i = i2;
        this.owner = fragment;
    }

    // Indices come in groups of three; the last of each group yields the activity's view-model factory.
    @Override
    public final Object a() {
        int i2 = this.i;
        if (i2 == 0 || i2 == 3 || i2 == 6 || i2 == 9 || i2 == 12) {
            return this.owner.O().e();
        } else if (i2 == 1 || i2 == 4 || i2 == 7 || i2 == 10 || i2 == 13) {
            return this.owner.O().a();
        } else {
            // Any index outside the two listed groups, such as 14 or -1, also lands here, and the
            // null check rejects a null factory.
            ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.O().n();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }
}

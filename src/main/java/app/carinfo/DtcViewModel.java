/*
 * View model that publishes car info items through state. postEvent ignores an item equal to the
 * value currently held. The constructor only checks both arguments for null and keeps neither of
 * them.
 */
package app.carinfo;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import app.api.PrefManager;
import app.api.PrefsStore;

public final class DtcViewModel extends ViewModel {
    public final B_2 state = new B_2();

    public DtcViewModel(PrefsStore sessionManager, PrefManager prefsManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(prefsManager, "prefManager");
    }

    public final void postEvent(final CarInfoItem item) {
        // The check uses the item's own equals, so the title-based item types compare by value and
        // not by identity.
        if (!item.equals(state.d())) {
            state.f(item);
            // Cleared right away so the item is delivered only once
            state.f(null);
        }
    }
}

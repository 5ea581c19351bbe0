/*
 * Routes taps on the two mode buttons to background checks. Both branches launch their coroutine
 * against the fragment's view lifecycle owner.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import J4.Coroutines;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ModeSelectionFragment fragment;

    public ButtonClickListener(ModeSelectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 is set on the OBD button and starts ConnectionCheckCoroutine. Any other value,
        // in practice 1 from the service button, starts ServiceCheckCoroutine.
        int i = this.action;
        ModeSelectionFragment modeSelectionFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(modeSelectionFragment, "this$0");
                Coroutines.launch$default(androidx.lifecycle.P_2.f(modeSelectionFragment.getViewLifecycleOwner()), null, new ConnectionCheckCoroutine(modeSelectionFragment, null), 3);
                return;
            default:
                Intrinsics.checkNotNullParameter(modeSelectionFragment, "this$0");
                Coroutines.launch$default(androidx.lifecycle.P_2.f(modeSelectionFragment.getViewLifecycleOwner()), null, new ServiceCheckCoroutine(modeSelectionFragment, null), 3);
                return;
        }
    }
}

/*
 * Turns a click on one of the demo action buttons into an event posted to the DtcViewModel held in
 * DemoActionsFragment.viewModelB, carrying that fragment's "title" argument.
 */
package app.bluetooth;

import app.carinfo.DtcViewModel;
import app.carinfo.ServiceDtcView;
import app.carinfo.ServiceParamsView;

import android.os.BaseBundle;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the event: 0 posts a ServiceDtcView, any other value posts a ServiceParamsView.
     */
    public final int kind;
    public final DemoActionsFragment fragment;

    public ActionClickListener(DemoActionsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DemoActionsFragment demoActionsFragment = this.fragment;
                // With no arguments bundle the title goes out as null rather than failing.
                BaseBundle args = demoActionsFragment.args;
                ((DtcViewModel) demoActionsFragment.viewModelB.getValue()).postEvent(new ServiceDtcView(args != null ? args.getString("title") : null, false));
                return;
            }
            default: {
                DemoActionsFragment demoActionsFragment2 = this.fragment;
                BaseBundle args2 = demoActionsFragment2.args;
                ((DtcViewModel) demoActionsFragment2.viewModelB.getValue()).postEvent(new ServiceParamsView(args2 != null ? args2.getString("title") : null));
                return;
            }
        }
    }
}

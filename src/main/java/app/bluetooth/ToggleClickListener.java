/*
 * Click listener for ServiceListFragment: kind 0 calls loadServices(false), and any other kind
 * calls loadServices(true).
 */
package app.bluetooth;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Only 0 maps to false; every other value passes true to loadServices.
     */
    public final int kind;
    public final ServiceListFragment owner;

    public ToggleClickListener(ServiceListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    ServiceListFragment owner = this.owner;
                    owner.loadServices(false);
                }
                break;
            default:
                {
                    ServiceListFragment owner = this.owner;
                    owner.loadServices(true);
                }
                break;
        }
    }
}

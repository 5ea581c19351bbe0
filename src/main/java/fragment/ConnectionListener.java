package fragment;

import android.view.View;

/**
 * View binding with a root and two views: a fault-code page (kind 9: list and header) or the
 * fault-code details (kind 8: pager and title strip).
 */
public final class ConnectionListener {
    public final View root;
    public final View primary;
    public final View secondary;
    public final int kind;

    public ConnectionListener(View root, View primary, View secondary, int kind) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}

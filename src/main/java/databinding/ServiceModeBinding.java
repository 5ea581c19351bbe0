/*
 * Inflates the service-mode host layout and finds its toolbar, drawer list and logo in one step
 * through inflate. The layout's root itself serves as the drawer. The same objects are exposed
 * under two field names each because callers read both names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import belvafen.sdprog.R;
import drawer.DrawerLayoutCompat;

/** The service-mode host's views: drawer, toolbar (with the logo), screen frame and drawer list. */
public final class ServiceModeBinding {
    public final DrawerLayoutCompat root;
    public final DrawerLayoutCompat drawerLayout;
    public final ToolbarBinding toolbar;
    public final ToolbarBinding toolbarLayout;
    public final ListView listDrawer;
    public final ImageView imageLogo;

    private ServiceModeBinding(View view) {
        // The cast throws ClassCastException unless the layout's root view is a
        // DrawerLayoutCompat.
        root = drawerLayout = (DrawerLayoutCompat) view;
        // findViewById is generic, so its result is taken as a Toolbar here. Both fields refer to
        // one ToolbarBinding instance.
        toolbar = toolbarLayout = new ToolbarBinding(view.findViewById(R.id.toolbar));
        listDrawer = view.findViewById(R.id.list_drawer);
        imageLogo = view.findViewById(R.id.image_logo);
    }

    /**
     * With attach true, the inflater adds the layout to parent. The binding is built on the
     * layout's own root either way.
     */
    public static ServiceModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ServiceModeBinding(inflater.inflate(R.layout.activity_service_mode, parent, attach));
    }

    /** The toolbar, under the two names the callers read. */
    public static final class ToolbarBinding {
        public final Toolbar root;
        public final Toolbar toolbar;

        ToolbarBinding(Toolbar toolbar) {
            // Both names point at the same Toolbar.
            this.root = this.toolbar = toolbar;
        }
    }
}

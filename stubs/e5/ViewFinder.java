// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (e5.ViewFinder), merged with
// two system queries: whether location is on, and the app's version name.
package e5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * root.findViewById can return root itself; ViewBindings searches only its children and gives
     * null for a root that is no ViewGroup.
     */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    /** LocationManagerCompat.isLocationEnabled */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

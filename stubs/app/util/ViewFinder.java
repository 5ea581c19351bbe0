// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (app.util.ViewFinder), merged
// with the app's version name (PackageInfo.versionName).
package app.util;

import android.content.Context;
import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static String getVersionName(Context context) {
        return e5.ViewFinder.versionName(context);
    }
}

// Stand-in for androidx.viewbinding.ViewBindings under a renamed name (views.ViewFinder), merged
// with two small helpers: isEmpty (TextUtils.isEmpty) and openUrl (a browser view intent).
package views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ViewFinder extends viewutil.ViewFinder {
    private ViewFinder() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static void openUrl(String url, Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

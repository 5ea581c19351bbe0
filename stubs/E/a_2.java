// Stand-in for appcompat's AppCompatResources as R8 renamed it (E.a_2): b = getDrawable.
package E;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    public static Drawable b(Context context, int id) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id);
    }
}

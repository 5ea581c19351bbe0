// Stand-in for appcompat's AppCompatResources under a renamed name (app.compat.CompatDrawables).
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class CompatDrawables {
    protected CompatDrawables() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}

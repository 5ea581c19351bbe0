/*
 * Reimplements small library helpers; unlike e5.ViewFinder.findChildViewById, q searches only the
 * root's children, never the root, and gives null when the root is no ViewGroup.
 */
package e5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for an R8-merged class of small library helpers: q = ViewBindings.findChildViewById,
 * f/checkRadix = CharsKt.checkRadix, a = isNullOrEmpty, N = CoroutineContext.plus,
 * D = ContextCompat.checkSelfPermission(...) == PERMISSION_GRANTED.
 */
public final class d_2 {
    private d_2() {
    }

    public static View q(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    public static int f(int radix) {
        return checkRadix(radix);
    }

    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static CoroutineContext N(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static boolean D(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

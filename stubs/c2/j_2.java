// Stand-in for Material's Snackbar under its obfuscated name c2.j_2: g = make (short), i the
// snackbar's view, h = show; hands on to the real Snackbar.
package c2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

public final class j_2 {
    public final Snackbar snackbar;
    /** The snackbar's own view; its first child is the SnackbarContentLayout. */
    public final ViewGroup i;

    private j_2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.i = (ViewGroup) snackbar.getView();
    }

    /** make with LENGTH_SHORT. */
    public static j_2 g(View view, CharSequence text) {
        return new j_2(Snackbar.make(view, text, Snackbar.LENGTH_SHORT));
    }

    /** show */
    public void h() {
        snackbar.show();
    }
}

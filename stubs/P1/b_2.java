// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (obfuscated P1.b_2):
// r holds the g.e_2 params; g/h/i set the positive/negative/neutral buttons; a() builds the dialog.
package P1;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class b_2 {
    public final Context context;
    public final int theme;
    public final Object r = new g.e_2();

    public b_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    private g.e_2 params() {
        return (g.e_2) r;
    }

    /** setPositiveButton */
    public b_2 g(CharSequence text, DialogInterface.OnClickListener listener) {
        params().g = text;
        params().h = listener;
        return this;
    }

    /** setNegativeButton */
    public b_2 h(CharSequence text, DialogInterface.OnClickListener listener) {
        params().i = text;
        params().j = listener;
        return this;
    }

    /** setNeutralButton */
    public b_2 i(CharSequence text, DialogInterface.OnClickListener listener) {
        params().k = text;
        params().l = listener;
        return this;
    }

    /** create */
    public g.h a() {
        g.e_2 p = params();
        // Builds the dialog with the given theme only, without the Material shape background and
        // window insets that the real MaterialAlertDialogBuilder.create sets.
        g.h dialog = new g.h(context, theme);
        if (p.d != null) {
            dialog.setTitle(p.d);
        }
        if (p.f != null) {
            dialog.setMessage(p.f);
        }
        if (p.r != null) {
            dialog.setView(p.r);
        } else if (p.q != 0) {
            dialog.setView(LayoutInflater.from(dialog.getContext()).inflate(p.q, null));
        }
        if (p.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.g, p.h);
        }
        if (p.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.i, p.j);
        }
        if (p.k != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, p.k, p.l);
        }
        // The real AlertDialog.Builder.create also sets canceled-on-touch-outside when cancelable,
        // and sets the cancel, dismiss and key listeners; none of that happens here.
        dialog.setCancelable(p.m);
        return dialog;
    }
}

// Stand-in for androidx.appcompat.app.AlertController.AlertParams (obfuscated g.e_2): the values a
// P1.b_2 builder collects before it builds its g.h dialog.
package g;

import android.content.DialogInterface;
import android.view.View;

public final class e_2 {
    /** title */
    public CharSequence d;
    /** message */
    public CharSequence f;
    /** positive text and listener */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** negative text and listener */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    /** neutral text and listener */
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    /** cancelable */
    public boolean m = true;
    /** custom view layout id, or the view itself */
    public int q;
    public View r;
}

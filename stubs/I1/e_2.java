// Stand-in for Material's MaterialAlertDialogBuilder under its second obfuscated name (I1.e_2):
// the same builder as P1.b_2 (params in r, a() builds the dialog).
package I1;

import android.content.Context;

public class e_2 extends P1.b_2 {
    public e_2(Context context, int theme) {
        super(context, theme);
    }
}

// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name g.h (built by P1.b_2).
package g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class h extends AlertDialog {
    public h(Context context, int themeResId) {
        super(context, themeResId);
    }
}

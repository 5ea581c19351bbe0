// Stand-in for material's PasswordToggleEndIconDelegate (obfuscated e2.w_2): f is the edit text,
// q() refreshes the end icon.
package e2;

import android.widget.EditText;

public class w_2 {
    public EditText f;

    public void q() {
    }
}

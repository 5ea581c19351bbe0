// Stand-in for material's ClearTextEndIconDelegate (obfuscated e2.d_2), as the merged click
// handler reads it: i is the edit text, q() refreshes the end icon.
package e2;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}

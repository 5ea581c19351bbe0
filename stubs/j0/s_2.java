// Stand-in for androidx.activity.result.ActivityResultLauncher under its obfuscated name j0.s_2:
// a = launch; hands on to the real launcher.
package j0;

import androidx.activity.result.ActivityResultLauncher;

public class s_2 {
    public final ActivityResultLauncher<Object> launcher;

    public s_2(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    /** launch */
    public void a(Object input) {
        launcher.launch(input);
    }
}

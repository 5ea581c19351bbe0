// Stand-in for androidx.activity.OnBackPressedCallback under a renamed name (back.DrawerFragment):
// setBackEnabled is setEnabled.
package back;

public abstract class DrawerFragment extends b.v_2 {
    public final void setBackEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}

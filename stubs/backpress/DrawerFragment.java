// Stand-in for androidx.activity.OnBackPressedCallback under a renamed name (backpress.DrawerFragment).
package backpress;

public abstract class DrawerFragment extends back.DrawerFragment {
}

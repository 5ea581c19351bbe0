// Stand-in for androidx.fragment.app.DialogFragment under a second renamed name (j0.DialogFragment):
// the same class as j0.r_2.
package j0;

public class DialogFragment extends r_2 {
}

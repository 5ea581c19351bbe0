package app.util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Short messages shown by fragments. */
public final class FragmentMessages {
    private FragmentMessages() {
    }

    /** Shows message as a long toast while the fragment has a context. */
    public static void showMessage(Fragment fragment, String message) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}

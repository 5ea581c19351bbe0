/*
 * Sends a dialog button click to one of three callback holders on its MessageDialogFragment. The
 * holder is chosen by the mode fixed at construction; the button index from the dialog is passed
 * along but never decides the route.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MessageDialogFragment owner;

    public DialogClickListener(MessageDialogFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 runs negativeCallbacks, mode 1 runs cancelCallbacks, and every other value, such
        // as 2 or -1, runs positiveCallbacks.
        if (this.mode == 0) {
            runNegative(this.owner, dialogInterface, which);
        } else if (this.mode != 1) {
            runPositive(this.owner, dialogInterface, which);
        } else {
            runCancel(this.owner, dialogInterface, which);
        }
    }

    private static final void runPositive(MessageDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.positiveCallbacks.invoke();
    }

    private static final void runCancel(MessageDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.cancelCallbacks.invoke();
    }

    private static final void runNegative(MessageDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.negativeCallbacks.invoke();
    }
}

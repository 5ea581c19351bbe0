/*
 * Handles the positive button of AlertDialogFragment: a click calls the fragment's confirm
 * listener, preferring callback over listener, and does nothing when neither is set. The dialog
 * and the button index passed to onClick are not used.
 */
package app.ui3;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * AlertDialogFragment passes 0 for an HTML message and 1 for a plain one, and both switch
     * branches act the same.
     */
    public final int type;
    public final AlertDialogFragment owner;

    public ButtonClickListener(AlertDialogFragment alertDialogFragment, int type) {
        this.type = type;
        this.owner = alertDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                AlertDialogFragment alertDialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(alertDialogFragment, "this$0");
                ConfirmListener listener = alertDialogFragment.callback != null ? alertDialogFragment.callback : alertDialogFragment.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
            default: {
                AlertDialogFragment alertDialogFragment = this.owner;
                Intrinsics.checkNotNullParameter(alertDialogFragment, "this$0");
                ConfirmListener listener = alertDialogFragment.callback != null ? alertDialogFragment.callback : alertDialogFragment.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
        }
    }
}

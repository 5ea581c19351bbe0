package app.dialog;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int i;
    public final MessageDialogFragment owner;

    public DialogClickListener(MessageDialogFragment fragment, int i2) {
        this.i = i2;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // Mode 0 runs the negative callbacks and 1 the cancel callbacks. Any other value, 2 or -1
        // for instance, runs the positive callbacks.
        int i3 = this.i;
        if (i3 == 0) {
            buildDialog$lambda$5(this.owner, dialogInterface, i2);
        } else if (i3 != 1) {
            buildDialog$lambda$3(this.owner, dialogInterface, i2);
        } else {
            buildDialog$lambda$4(this.owner, dialogInterface, i2);
        }
    }

    /**
     * The dialog and which arguments are ignored. Only the fragment's stored callbacks decide the
     * outcome.
     */
    private static final void buildDialog$lambda$3(MessageDialogFragment this$0, DialogInterface dialog, int which) {
        A4.h.e(this$0, "this$0");
        this$0.positiveCallbacks.invoke();
    }

    private static final void buildDialog$lambda$4(MessageDialogFragment this$0, DialogInterface dialog, int which) {
        A4.h.e(this$0, "this$0");
        this$0.cancelCallbacks.invoke();
    }

    private static final void buildDialog$lambda$5(MessageDialogFragment this$0, DialogInterface dialog, int which) {
        A4.h.e(this$0, "this$0");
        this$0.negativeCallbacks.invoke();
    }
}

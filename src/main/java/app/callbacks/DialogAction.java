package app.callbacks;

import app.ui3.ConfirmListener;

/** Callback of an information dialog on the battery or g-meter screens: confirming only closes it. */
public final class DialogAction implements ConfirmListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
    }
}

package app.action;

import app.ui3.ConfirmListener;

/**
 * Dialog callbacks chosen by kind. Kind 19 belongs to the rev test's info dialog, which has only a
 * cancel button, so confirming does nothing.
 */
public final class MultiAction implements ConfirmListener {
    public final int kind;

    public MultiAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
    }
}

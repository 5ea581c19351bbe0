package app.action;

import app.ui3.ConfirmListener;

/**
 * Callback of an information dialog (battery, g-meter, rev test: kind 19): these dialogs only close,
 * so confirming does nothing.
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

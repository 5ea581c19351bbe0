package help;

import app.ui3.ConfirmListener;

/** Callback of the help/information dialogs: confirming only closes the dialog. */
public final class HelpCallback implements ConfirmListener {
    public final int kind;

    public HelpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
    }
}

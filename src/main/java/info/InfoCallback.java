package info;

import app.ui3.ConfirmListener;

/** Callback of the screens' information dialogs: confirming only closes the dialog. */
public final class InfoCallback implements ConfirmListener {
    public final int kind;

    public InfoCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
    }
}

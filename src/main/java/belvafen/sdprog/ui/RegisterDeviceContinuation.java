package belvafen.sdprog.ui;

import android.content.Intent;

/**
 * Fills in an Intent before it is started. Kind 6 is the restart of the main screen after the
 * device registration was revoked: the intent is used as it is, with no extras.
 */
public final class RegisterDeviceContinuation {
    public final int kind;

    public RegisterDeviceContinuation(int kind) {
        this.kind = kind;
    }

    public Intent configure(Intent intent) {
        return intent;
    }
}

// Stand-in for appcompat's AlertController.AlertParams under a renamed name (ui.AlertParams): the
// contents of a dialog that builder.DialogBuilder builds.
package ui;

import android.content.DialogInterface;
import android.view.View;

public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public int viewLayoutResId;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}

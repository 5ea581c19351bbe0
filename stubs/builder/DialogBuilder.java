// Stand-in for appcompat's AlertDialog.Builder under a renamed name (builder.DialogBuilder): the
// caller fills params (ui.AlertParams) and create() builds the real AlertDialog from them.
package builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ui.AlertParams;

/**
 * create() copies only the title, message, view and the positive and negative buttons, while
 * appcompat's create() also applies icon, neutral button, items and cancelable.
 */
public final class DialogBuilder {
    public final Context context;
    public final int theme;
    public final Object params = new AlertParams();

    public DialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (p.title != null) {
            builder.setTitle(p.title);
        }
        if (p.message != null) {
            builder.setMessage(p.message);
        }
        if (p.view != null) {
            builder.setView(p.view);
        } else if (p.viewLayoutResId != 0) {
            builder.setView(p.viewLayoutResId);
        }
        if (p.positiveButtonText != null) {
            builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        return builder.create();
    }
}

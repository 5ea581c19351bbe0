package app.ui3;

import kotlin.text.StringsKt;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;

import kotlin.jvm.internal.Intrinsics;
import j0.DialogFragment;
import belvafen.sdprog.R;

public final class AlertDialogFragment extends DialogFragment {
    public ConfirmListener callback;
    /** The confirm listener under the name the Kotlin callers set; used when callback is unset. */
    public ConfirmListener listener;
    /** Set (to null) by the connection checks; no dialog text uses it. */
    public String subtitle;
    public boolean htmlMessage;
    public String message;
    public String negativeText;
    public String positiveText;
    /** The positive button's text under the name some callers set; used when positiveText is unset. */
    public String confirmText;
    public String title;

    @Override
    public final Dialog Z() {
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.AppDialogTheme);
        // A back press or an outside tap leaves the dialog open; the buttons close it.
        builder.setCancelable(false);
        String negative = this.negativeText;
        // With no negative text there is no negative button. When present, it only closes the
        // dialog and never calls the callback.
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        // With htmlMessage set, the message is parsed as HTML, so "a\n<b>b</b>" shows a, a line
        // break, then a bold b.
        if (this.htmlMessage) {
            // Line breaks become <br> so they survive the HTML rendering
            AlertDialog.Builder htmlBuilder = builder.setMessage(Html.fromHtml(this.message != null ? StringsKt.replace(this.message, "\n", "<br>", false) : null)).setTitle(this.title);
            String positive = this.positiveText != null ? this.positiveText : this.confirmText;
            ButtonClickListener onPositive = new ButtonClickListener(this, 0);
            htmlBuilder.setPositiveButton(positive, onPositive);
        } else {
            AlertDialog.Builder plainBuilder = builder.setMessage(this.message).setTitle(this.title);
            String positive = this.positiveText != null ? this.positiveText : this.confirmText;
            ButtonClickListener onPositive = new ButtonClickListener(this, 1);
            plainBuilder.setPositiveButton(positive, onPositive);
        }
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}

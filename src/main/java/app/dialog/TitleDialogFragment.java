/*
 * Builds a waiting dialog in code: a horizontal row of a spinner and the title text, handed to the
 * dialog builder with the app's dialog theme.
 */
package app.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import j0.r_2;
import belvafen.sdprog.R;

/** A small waiting dialog: a spinner and the title text. */
public final class TitleDialogFragment extends r_2 {
    /**
     * Read only when the dialog is built, so it must be set before then.
     */
    public String title;

    @Override
    public final Dialog Z() {
        // 24 dp in pixels, truncated: density 2.625 gives 63 px, 1.5 gives 36.
        int pad = (int) (24 * requireContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setText(title);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        return buildDialog(layout);
    }

    private Dialog buildDialog(LinearLayout layout) {
        P1.b_2 builder = new P1.b_2(requireContext(), R.style.AppDialogTheme);
        ((g.e_2) builder.r).r = layout;
        ((g.e_2) builder.r).m = false;
        return builder.a();
    }
}

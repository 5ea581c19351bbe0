package app.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.support.AppCallbackAdapter;
import app.ui.ViewClickHandler;

import j0.r_2;
import belvafen.sdprog.R;

/**
 * The service-database download dialog: a progress bar and a cancel button. callback holds the
 * fragment whose FileManager runs the download; cancel stops that download and closes the dialog
 * (ViewClickHandler kind 8), the end of the download closes it too (DtcCallback kind 2).
 */
public final class ScanFragment extends r_2 {
    public AppCallbackAdapter callback;
    public ProgressBar progressBar;

    @Override
    public final Dialog Z() {
        int pad = (int) (24 * requireContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);
        Button cancel = new Button(requireContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new ViewClickHandler(8, this));
        layout.addView(cancel);
        P1.b_2 builder = new P1.b_2(requireContext(), R.style.AppDialogTheme);
        ((g.e_2) builder.r).r = layout;
        ((g.e_2) builder.r).m = false;
        return builder.a();
    }
}

/*
 * Handles taps on the three G-sensor screen buttons, choosing its behaviour from the action code
 * fixed at construction and acting directly on the owning GSensorFragment's public fields. Code 0
 * calibrates by copying the fragment's last raw linear-acceleration reading into its offsets. Code
 * 1 opens an informational dialog. Any other code clears the peak, the three threshold timers and
 * the timestamp, then rewrites the bound labels. GSensorFragment.K creates one handler per button,
 * with codes 0, 1 and 2.
 */
package app.chart;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import app.callbacks.DialogAction;
import app.ui3.AlertDialogFragment;
import app.viewsets.GSensorViews;

import java.util.Arrays;
import belvafen.sdprog.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 calibrates, 1 opens the dialog, and anything else (2 as
     * wired in GSensorFragment.K) resets.
     */
    public final int action;
    public final GSensorFragment owner;

    public ClickHandler(GSensorFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        GSensorFragment self = this.owner;
        
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(self, "this$0");
                // onSensorChanged subtracts these offsets from later raw readings before dividing
                // by 9.81, so a reading equal to the one captured here maps to 0 g; e.g.
                // lastAccelX 0.49 sets offsetX 0.49, and later correctedX is (0.49 - 0.49) / 9.81
                // = 0.
                self.offsetX = self.lastAccelX;
                self.offsetY = self.lastAccelY;
                self.offsetZ = self.lastAccelZ;
                break;

            case 1:
                Intrinsics.checkNotNullParameter(self, "this$0");
                DialogAction dialogCallback = new DialogAction(20);
                
                String message = self.o(R.string.title_g_sensor);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // Newlines in the fetched text become spaces, so the dialog message is a single
                // run of text.
                String formattedMessage = StringsKt.replace(message, "\n", " ", false);
                
                String title = self.o(R.string.g_sensor_info);
                String confirmText = self.o(R.string.action_ok);
                
                AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.callback = dialogCallback;
                dialog.message = formattedMessage;
                dialog.title = title;
                // A null negative text with a positive text set leaves the dialog with only the
                // confirm button.
                dialog.negativeText = null;
                dialog.positiveText = confirmText;
                dialog.b0(self.m(), "Dialog");
                break;

            default:
                Intrinsics.checkNotNullParameter(self, "this$0");
                
                self.peakG = 0.0f;
                self.timeAboveTwentieth = 0.0f;
                self.timeAboveHalf = 0.0f;
                self.timeAboveOne = 0.0f;
                // A zero lastTimestamp makes the next sensor event only record its timestamp, so
                // the gap since the reading before the reset is never counted.
                self.lastTimestamp = 0L;

                // The labels are rewritten at once rather than on the next event, each guarded
                // because views is null after C. Until the next linear-acceleration event restores
                // the "%.2fG" and "%.2fs" formats, peak and current read "0.00" and the timers
                // read "0.0" (0.0f / 1000).
                GSensorViews binding = self.views;
                if (binding != null) {
                    TextView tv_peak_g = (TextView) binding.peakText;
                    if (tv_peak_g != null) {
                        tv_peak_g.setText(String.format("%.2f", Arrays.copyOf(new Object[]{0.0f}, 1)));
                    }
                }
                binding = self.views;
                if (binding != null) {
                    TextView tv_current_g = (TextView) binding.currentText;
                    if (tv_current_g != null) {
                        tv_current_g.setText(String.format("%.2f", Arrays.copyOf(new Object[]{0.0f}, 1)));
                    }
                }
                binding = self.views;
                if (binding != null) {
                    TextView tv_twentieth = (TextView) binding.time02Text;
                    if (tv_twentieth != null) {
                        tv_twentieth.setText(String.valueOf(self.timeAboveTwentieth / 1000));
                    }
                }
                binding = self.views;
                if (binding != null) {
                    TextView tv_half = (TextView) binding.time05Text;
                    if (tv_half != null) {
                        tv_half.setText(String.valueOf(self.timeAboveHalf / 1000));
                    }
                }
                binding = self.views;
                if (binding != null) {
                    TextView tv_one = (TextView) binding.time10Text;
                    if (tv_one != null) {
                        tv_one.setText(String.valueOf(self.timeAboveOne / 1000));
                    }
                }
                break;
        }
    }
}

package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.views.Gauge;

/**
 * View binding of the acceleration test (layout 0x7f0c0038). Result cells A and B (row_left)
 * hold the first two times under title_1 and title_2, cells C and D (row_right) the 0-120 and
 * 0-140 km/h splits. The range names used by the mode spinner: speedLabelA/B are the two titles,
 * firstRange the split row (shown only for the 0-100 km/h run), secondRange cell B.
 */
public final class SpeedTestBinding {
    public final RelativeLayout root;
    public final MaterialButton startButton;
    public final FrameLayout frame;
    public final LinearLayout mainLayout;
    public final LinearLayout rowLeft;
    public final LinearLayout rowRight;
    public final RelativeLayout cellA;
    public final RelativeLayout cellB;
    public final RelativeLayout cellC;
    public final RelativeLayout cellD;
    public final Spinner spinner;
    public final TextView time1;
    public final TextView time2;
    public final TextView time3;
    public final TextView time4;
    public final TextView title1;
    public final TextView title2;
    public final Gauge viewSurface;
    public final TextView speedLabelA;
    public final TextView speedLabelB;
    public final LinearLayout firstRange;
    public final RelativeLayout secondRange;

    public SpeedTestBinding(RelativeLayout root, MaterialButton startButton, FrameLayout frame, LinearLayout mainLayout,
                            LinearLayout rowLeft, LinearLayout rowRight, RelativeLayout cellA, RelativeLayout cellB,
                            RelativeLayout cellC, RelativeLayout cellD, Spinner spinner, TextView time1, TextView time2,
                            TextView time3, TextView time4, TextView title1, TextView title2, Gauge viewSurface) {
        this.root = root;
        this.startButton = startButton;
        this.frame = frame;
        this.mainLayout = mainLayout;
        this.rowLeft = rowLeft;
        this.rowRight = rowRight;
        this.cellA = cellA;
        this.cellB = cellB;
        this.cellC = cellC;
        this.cellD = cellD;
        this.spinner = spinner;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.title1 = title1;
        this.title2 = title2;
        this.viewSurface = viewSurface;
        this.speedLabelA = title1;
        this.speedLabelB = title2;
        this.firstRange = rowRight;
        this.secondRange = cellB;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

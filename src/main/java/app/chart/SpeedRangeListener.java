/*
 * Reacts to the speed-range spinner by storing the chosen index on SpeedTestFragment, relabelling
 * and showing or hiding the two range rows, then resetting the test and reloading its saved
 * results for that index.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AdapterView;
import belvafen.sdprog.R;
import databinding.SpeedTestBinding;

public final class SpeedRangeListener implements AdapterView.OnItemSelectedListener {
    public final SpeedTestFragment fragment;
    public final SpeedTestBinding binding;
    public final String[] speedOptions;

    public SpeedRangeListener(SpeedTestFragment fragment, SpeedTestBinding binding, String[] speedOptions) {
        this.fragment = fragment;
        this.binding = binding;
        this.speedOptions = speedOptions;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored first, so loadSavedResults below reads the new index.
        this.fragment.testIndex = position;
        // Position 0 is the combined test, with fixed 0 - 50 and 0 - 100 km/h labels and both rows
        // visible.
        if (position == 0) {
            this.binding.speedLabelA.setText("0 - 50 km/h");
            this.binding.speedLabelB.setText("0 - 100 km/h");
            this.binding.firstRange.setVisibility(View.VISIBLE);
            this.binding.secondRange.setVisibility(View.VISIBLE);
        } else {
            // speedOptions must have an entry at every selectable position. Label A takes that
            // entry, and label B shows the finish string.
            this.binding.speedLabelA.setText(this.speedOptions[position]);
            this.binding.secondRange.setVisibility(View.VISIBLE);
            // Position 5 shows only the first label row: the second row is shown and then hidden
            // here.
            if (position == 5) {
                this.binding.secondRange.setVisibility(View.GONE);
            }
            this.binding.speedLabelB.setText(this.fragment.getString(R.string.finish));
            this.binding.firstRange.setVisibility(View.GONE);
        }
        // The reset comes before loading, so saved results fill a cleared screen.
        this.fragment.resetTest(false);
        this.fragment.loadSavedResults(this.fragment.testIndex);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

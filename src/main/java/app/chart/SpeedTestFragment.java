/*
 * Fragment for a timed test screen with a Gauge, a mode spinner, a start button and four time
 * cells. onCreateView binds every required view into a SpeedTestBinding. onViewCreated then shows
 * the four stored times for testIndex, wires the start button, the spinner and an observer on the
 * DeviceViewModel's models, and lays out the cells for the current orientation. The four times
 * live in results and in the "AppPref" preferences under acc_test keys that include testIndex;
 * saveResults writes them and loadSavedResults reads them. resetTest clears them only when
 * testSettings holds no value or an integer below 1, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package app.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import belvafen.sdprog.R;
import belvafen.sdprog.ui.MultiActionLambda;
import belvafen.sdprog.views.Gauge;

import java.util.Arrays;

import analytics.Analytics;
import app.carinfo.DeviceViewModel;
import app.carinfo.ReadParamsAction;
import app.dialog.BaseFragment;
import app.diag.ScreenView;
import app.measurement.ipc.SingleItemList;
import app.model.OBDParameter;
import app.obd.TextHelper;
import app.ui.ViewClickHandler;
import app.ui2.ObserverWrapper;
import databinding.SpeedTestBinding;
import viewutil.ViewFinder;

/**
 * String.format in setTimeText uses the default locale, so the decimal separator follows the
 * device setting; the annotation silences the lint warning about that.
 */
@SuppressLint("DefaultLocale")
public final class SpeedTestFragment extends BaseFragment {
    public SpeedTestBinding binding;
    /**
     * Parameter read by resetTest: a value of "-" blocks the reset, and a number of 1 or more
     * makes it show a toast instead.
     */
    public OBDParameter testSettings;
    public boolean idle;
    public float progress;
    public boolean running;
    public double elapsed = 0.0d;
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Index included in the preference keys, so each index keeps its own set of four times; it
     * starts at 0, and onViewCreated loads that set.
     */
    public int testIndex = 0;
    /**
     * One slot per time cell, time1 to time4, in milliseconds as setTimeText expects.
     */
    public final long[] results = new long[4];
    /**
     * Set true by loadSavedResults when the first stored time is positive, and set false by a
     * reset.
     */
    public boolean hasSavedResult = false;
    public final double[] speedFactors = {0.0d, 201.168d, 402.336d, 18.288d, 1000.0d, 0.0d};

    // Shows a time in seconds, or "-" when no time was recorded.
    public static void setTimeText(TextView view, long time) {
        String text;
        // Zero or negative values, including the -1 default for a missing preference, show "-".
        // Example: 5230 ms gives 5.23 and prints "5.2s". A null view returns with no change.
        if (time > 0L) {
            if (view == null) {
                return;
            }
            // Arrays.copyOf only produces the one-element varargs array for the format call.
            text = String.format("%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(time / 1000.0F)}, 1));
        } else {
            if (view == null) {
                return;
            }
            text = "-";
        }
        view.setText(text);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        SpeedRangeListener spinnerListener;
        Context context = getContext();
        if (context != null) {
            Analytics.logScreen(context, ScreenView.SpeedTestView);
        }
        SpeedTestBinding binding = this.binding;
        // Without a binding, nothing is loaded or wired.
        if (binding == null) {
            return;
        }
        // Fills the four time cells from preferences for the current testIndex.
        loadSavedResults(this.testIndex);
        binding.startButton.setOnClickListener(new ViewClickHandler(10, this));
        // Applies the cell layout for the orientation at creation; later rotations come through
        // onConfigurationChanged.
        applyOrientationLayout(getResources().getConfiguration());
        String[] stringArray = getResources().getStringArray(R.array.speed_test_modes);
        // The listener receives the mode names from the speed_test_modes array, along with the
        // fragment and the binding.
        spinnerListener = new SpeedRangeListener(this, binding, stringArray);
        binding.spinner.setOnItemSelectedListener(spinnerListener);
        ((DeviceViewModel) this.viewModelC.getValue()).models.observe(getViewLifecycleOwner(), new ObserverWrapper(2, new MultiActionLambda(6, this)));
    }

    /**
     * Scales the text view from nothing to full size around its centre over one second with a
     * bounce, and plays the speed_test_done sound once when attached to an activity.
     */
    public final void startBounceAnimation(TextView textView) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 places the pivot at the view's
        // centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        textView.startAnimation(scaleAnimation);
        if (getActivity() != null) {
            MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.speed_test_done);
            // The player releases itself when playback ends, so no reference needs to be kept.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /**
     * Clears the test state and the shown times; when save is true it also writes the zeros to
     * preferences. The reset happens only when testSettings is null, has a null value, or reads an
     * integer below 1.
     */
    public final void resetTest(boolean save) {
        int i = 0;
        OBDParameter settings = this.testSettings;
        if (settings != null) {
            String value = settings.value;
            // A value of "-" leaves everything unchanged and shows no message.
            if (value != null && value.compareTo("-") == 0) {
                return;
            }
        }
        OBDParameter currentSettings = this.testSettings;
        String currentValue;
        int parseInt;
        if (currentSettings != null && (currentValue = currentSettings.value) != null) {
            // The value must be an integer string; parseInt throws NumberFormatException on
            // anything else.
            parseInt = Integer.parseInt(currentValue);
        } else {
            parseInt = 0;
        }
        // Example: a value of "0", or no settings, resets; a value of "12" shows the long toast
        // instead and changes nothing.
        if (parseInt < 1) {
            this.progress = 0.0f;
            this.running = false;
            this.idle = true;
            this.hasSavedResult = false;
            this.startTime = 0L;
            this.elapsed = 0.0d;
            this.endTime = 0L;
            SpeedTestBinding speedTestBinding = this.binding;
            if (speedTestBinding != null) {
                speedTestBinding.time1.setText("-");
                speedTestBinding.time2.setText("-");
                speedTestBinding.time3.setText("-");
                speedTestBinding.time4.setText("-");
            }
            // Zeroes every results slot; with save true these zeros are stored, and
            // loadSavedResults later shows them as "-".
            while (i < 4) {
                this.results[i] = 0;
                i++;
            }
            if (save) {
                saveResults(this.testIndex, this.results);
            }
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), requireContext().getString(R.string.stop_car_to_reset), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the four stored times for index i from the "AppPref" preferences and shows each
     * through setTimeText; missing entries default to -1 and show "-".
     */
    public final void loadSavedResults(int i) {
        Context hostActivity = getActivity();
        // Preferences need an attached activity; otherwise nothing is read.
        if (hostActivity == null) {
            return;
        }
        SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
        long result1 = sharedPreferences.getLong(TextHelper.buildKey(i, "acc_test", "1"), -1L);
        // hasSavedResult is only ever set true here, and only the first time decides it.
        if (result1 > 0) {
            this.hasSavedResult = true;
        }
        SpeedTestBinding binding1 = this.binding;
        setTimeText(binding1 != null ? binding1.time1 : null, result1);
        // Appending the char '2' adds the digit itself, so index 0 gives the key "acc_test02"; the
        // first key comes from TextHelper.buildKey instead.
        long result2 = sharedPreferences.getLong("acc_test" + i + '2', -1L);
        SpeedTestBinding binding2 = this.binding;
        setTimeText(binding2 != null ? binding2.time2 : null, result2);
        long result3 = sharedPreferences.getLong("acc_test" + i + '3', -1L);
        SpeedTestBinding binding3 = this.binding;
        setTimeText(binding3 != null ? binding3.time3 : null, result3);
        long result4 = sharedPreferences.getLong("acc_test" + i + '4', -1L);
        SpeedTestBinding binding4 = this.binding;
        setTimeText(binding4 != null ? binding4.time4 : null, result4);
    }

    /**
     * Writes values[0] to values[3] under the same four keys that loadSavedResults reads; values
     * needs at least four entries.
     */
    public final void saveResults(int i, long[] values) {
        Context hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        SharedPreferences.Editor editor = hostActivity.getSharedPreferences("AppPref", Context.MODE_PRIVATE).edit();
        editor.putLong(TextHelper.buildKey(i, "acc_test", "1"), values[0]);
        editor.putLong("acc_test" + i + '2', values[1]);
        editor.putLong("acc_test" + i + '3', values[2]);
        editor.putLong("acc_test" + i + '4', values[3]);
        // apply writes asynchronously and returns at once.
        editor.apply();
    }

    /**
     * Rearranges the gauge frame, the two rows and the four time cells for landscape or portrait.
     * Any other orientation value leaves the layout as it is, and nothing happens without an
     * activity or a binding.
     */
    public final void applyOrientationLayout(Configuration configuration) {
        if (getActivity() == null) {
            return;
        }
        // The int cast truncates the dimension values to whole pixels.
        int padding = (int) requireContext().getResources().getDimension(R.dimen.speed_test_frame_padding);
        int margin = (int) requireContext().getResources().getDimension(R.dimen.speed_test_cell_margin);
        SpeedTestBinding speedTestBinding = this.binding;
        if (speedTestBinding != null) {
            int orientation = configuration.orientation;
            RelativeLayout cellD = speedTestBinding.cellD;
            RelativeLayout cellC = speedTestBinding.cellC;
            LinearLayout.LayoutParams layoutParams;
            RelativeLayout cellB = speedTestBinding.cellB;
            RelativeLayout cellA = speedTestBinding.cellA;
            FrameLayout frame = speedTestBinding.frame;
            LinearLayout mainLayout = speedTestBinding.mainLayout;
            LinearLayout rowRight = speedTestBinding.rowRight;
            LinearLayout rowLeft = speedTestBinding.rowLeft;
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: mainLayout becomes horizontal
            // (0) and each row vertical (1).
            if (orientation == 2) {
                mainLayout.setOrientation(0);
                rowLeft.setOrientation(1);
                rowRight.setOrientation(1);
                // -1 is MATCH_PARENT; a width of 0 with weight 1 means the rows take their width
                // from the weight, and the frame below uses weight 2.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
                rowLeft.setLayoutParams(rowParams);
                rowRight.setLayoutParams(rowParams);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, -1, 2.0f);
                frameParams.setMargins(padding, padding, padding, 0);
                frame.setLayoutParams(frameParams);
                // All four cells share this params object: full width, height from weight 1, and a
                // top margin.
                layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                layoutParams.setMargins(0, margin, 0, 0);
                cellA.setLayoutParams(layoutParams);
                cellB.setLayoutParams(layoutParams);
                cellC.setLayoutParams(layoutParams);
            } else {
                // Orientation 1 is portrait; any other value, such as undefined, returns with
                // nothing changed.
                if (orientation != 1) {
                    return;
                }
                // Portrait flips the directions: mainLayout becomes vertical, the rows horizontal,
                // and the rows are as wide as the parent and as tall as their content (-2).
                mainLayout.setOrientation(1);
                rowLeft.setOrientation(0);
                rowRight.setOrientation(0);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowLeft.setLayoutParams(rowParams);
                rowRight.setLayoutParams(rowParams);
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, 0, 2.0f);
                frameParams.setMargins(padding, padding, padding, 0);
                frame.setLayoutParams(frameParams);
                // Each cell gets its own params so the alternating margins are kept.
                layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                // Cells A and C get the margin on their right, and cells B and D on their left.
                layoutParams.setMargins(0, 0, margin, 0);
                cellA.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams.setMargins(margin, 0, 0, 0);
                cellB.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams.setMargins(0, 0, margin, 0);
                cellC.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams.setMargins(margin, 0, 0, 0);
            }
            // Runs for both orientations with whichever params the branch left: the shared object
            // in landscape, or cell D's own in portrait.
            cellD.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Keeps the cells matching the new orientation when the view is not recreated.
        applyOrientationLayout(configuration);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = getLayoutInflater().inflate(R.layout.speed_test, container, false);
        // i always holds the ID being looked up, so the exception at the end names the first
        // missing view.
        int i = R.id.start_button;

        MaterialButton startButton = (MaterialButton) ViewFinder.findView(rootView, R.id.start_button);
        if (startButton != null) {
            i = R.id.frame;

            FrameLayout frame = (FrameLayout) ViewFinder.findView(rootView, R.id.frame);
            if (frame != null) {
                i = R.id.main_layout;

                LinearLayout mainLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.main_layout);
                if (mainLayout != null) {
                    i = R.id.row_left;

                    LinearLayout rowLeft = (LinearLayout) ViewFinder.findView(rootView, R.id.row_left);
                    if (rowLeft != null) {
                        i = R.id.row_right;

                        LinearLayout rowRight = (LinearLayout) ViewFinder.findView(rootView, R.id.row_right);
                        if (rowRight != null) {
                            i = R.id.speed_cell_a;

                            RelativeLayout cellA = (RelativeLayout) ViewFinder.findView(rootView, R.id.speed_cell_a);
                            if (cellA != null) {
                                i = R.id.speed_cell_b;

                                RelativeLayout cellB = (RelativeLayout) ViewFinder.findView(rootView, R.id.speed_cell_b);
                                if (cellB != null) {
                                    i = R.id.cell_c;

                                    RelativeLayout cellC = (RelativeLayout) ViewFinder.findView(rootView, R.id.cell_c);
                                    if (cellC != null) {
                                        i = R.id.cell_d;

                                        RelativeLayout cellD = (RelativeLayout) ViewFinder.findView(rootView, R.id.cell_d);
                                        if (cellD != null) {
                                            i = R.id.spinner;

                                            Spinner spinner = (Spinner) ViewFinder.findView(rootView, R.id.spinner);
                                            if (spinner != null) {
                                                i = R.id.textview_1;

                                                // textview_1 and textview_2 are only checked for
                                                // presence; they are not kept in the binding.
                                                if (((TextView) ViewFinder.findView(rootView, R.id.textview_1)) != null) {
                                                    i = R.id.textview_2;

                                                    if (((TextView) ViewFinder.findView(rootView, R.id.textview_2)) != null) {
                                                        i = R.id.time_1;

                                                        TextView time1 = (TextView) ViewFinder.findView(rootView, R.id.time_1);
                                                        if (time1 != null) {
                                                            i = R.id.text_speed_time_2;

                                                            TextView time2 = (TextView) ViewFinder.findView(rootView, R.id.text_speed_time_2);
                                                            if (time2 != null) {
                                                                i = R.id.time_3;

                                                                TextView time3 = (TextView) ViewFinder.findView(rootView, R.id.time_3);
                                                                if (time3 != null) {
                                                                    i = R.id.text_speed_time_4;

                                                                    TextView time4 = (TextView) ViewFinder.findView(rootView, R.id.text_speed_time_4);
                                                                    if (time4 != null) {
                                                                        i = R.id.title_1;

                                                                        TextView title1 = (TextView) ViewFinder.findView(rootView, R.id.title_1);
                                                                        if (title1 != null) {
                                                                            i = R.id.title_2;

                                                                            TextView title2 = (TextView) ViewFinder.findView(rootView, R.id.title_2);
                                                                            if (title2 != null) {
                                                                                i = R.id.view_surface;

                                                                                Gauge viewSurface = (Gauge) ViewFinder.findView(rootView, R.id.view_surface);
                                                                                if (viewSurface != null) {
                                                                                    // The cast assumes the layout root is a
                                                                                    // RelativeLayout.
                                                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                                                    this.binding = new SpeedTestBinding(root, startButton, frame, mainLayout, rowLeft, rowRight, cellA, cellB, cellC, cellD, spinner, time1, time2, time3, time4, title1, title2, viewSurface);
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as soon as a required view lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadSavedResults, resetTest and applyOrientationLayout check this field and skip view
        // updates once it is null.
        this.binding = null;
    }

    @Override
    public void onResume() {
        // Runs on every resume: after the superclass call, it hands selectedModel.f a
        // ReadParamsAction built for a one-item list.
        super.onResume();
        ((DeviceViewModel) this.viewModelC.getValue()).selectedModel.f(new ReadParamsAction(SingleItemList.of("0D")));
    }
}

/*
 * Shows live lateral G-force from the linear-acceleration sensor. It registers for both linear
 * acceleration and the plain accelerometer, but uses accelerometer events only to decide how the
 * device is held; it converts each linear-acceleration event into a screen-relative reading in g.
 * Each reading updates the peak, three running times at or above 0.2, 0.5 and 1.0 g, the text
 * labels and the animation targets of the GSensor view. A builds the view set, K registers the
 * sensors, wires ClickHandler to the buttons and sets the layout, and C unregisters and drops the
 * views, so any later event only updates fields.
 */
package app.chart;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.diag.ScreenView;
import app.util.FragmentMessages;
import app.viewsets.GSensorViews;
import belvafen.sdprog.R;
import belvafen.sdprog.ui.DialogCallback;
import belvafen.sdprog.views.GSensor;

import java.util.Arrays;

public final class GSensorFragment extends j0.z_2 implements SensorEventListener {
    /**
     * Set in A and cleared in C; every UI write checks it for null first.
     */
    public GSensorViews views;
    /**
     * Last raw linear-acceleration components in m/s², before offset correction; ClickHandler
     * copies them into the offsets when calibrating.
     */
    public float lastAccelX;
    public float lastAccelY;
    /**
     * Read through getValue() and cast to SensorManager wherever the sensor manager is needed.
     */
    public final m4.l_2 sensorManager$delegate = new m4.l_2(new DialogCallback(9, this));
    /**
     * Stays -1 until an accelerometer event arrives at display rotation 0, 1 or 3; it is then 0
     * when the z component exceeds the compared axis, else 1. While it is -1, linear-acceleration
     * events are ignored entirely.
     */
    public int deviceOrientation = -1;
    public float lastAccelZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    /**
     * Largest reading in g since start or the last reset; only onSensorChanged raises it and only
     * ClickHandler zeroes it.
     */
    public float peakG;
    /**
     * Accumulated nanoseconds (sums of event timestamp differences) with the reading at or above
     * 0.5 g; timeAboveOne and timeAboveTwentieth do the same for 1.0 g and 0.2 g.
     */
    public float timeAboveHalf;
    public float timeAboveOne;
    public float timeAboveTwentieth;
    /**
     * Timestamp of the previous linear-acceleration event; 0 means there is none yet, so no
     * interval is added.
     */
    public long lastTimestamp;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without attaching it to container. Each required child below is
        // looked up in it, and a missing one throws NullPointerException naming the resource ID.
        View rootView = k().inflate(R.layout.g_sensor, container, false);
        
        MaterialButton calibrateBtn = (MaterialButton) e5.d_2.q(rootView, R.id.calibrateBtn);
        if (calibrateBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.calibrateBtn)));
        }
        
        MaterialButton resetPeakBtn = (MaterialButton) e5.d_2.q(rootView, R.id.resetPeakBtn);
        if (resetPeakBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.resetPeakBtn)));
        }
        
        MaterialButton calibrateDetailBtn = (MaterialButton) e5.d_2.q(rootView, R.id.calibrateDetailBtn);
        if (calibrateDetailBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.calibrateDetailBtn)));
        }
        
        GSensor gView = (GSensor) e5.d_2.q(rootView, R.id.gView);
        if (gView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gView)));
        }
        
        // The inflated root itself is the LinearLayout whose orientation
        // updateLayoutForOrientation switches.
        LinearLayout mainLayout = (LinearLayout) rootView;
        
        LinearLayout container1 = (LinearLayout) e5.d_2.q(rootView, R.id.container1);
        if (container1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container1)));
        }

        TextView tv_label = (TextView) e5.d_2.q(rootView, R.id.text_screen_label);
        if (tv_label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_screen_label)));
        }
        
        TextView tv_current_g = (TextView) e5.d_2.q(rootView, R.id.tv_current_g);
        if (tv_current_g == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_current_g)));
        }
        
        TextView tv_time_0_2 = (TextView) e5.d_2.q(rootView, R.id.tv_time_0_2);
        if (tv_time_0_2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_time_0_2)));
        }
        
        TextView tv_time_0_5 = (TextView) e5.d_2.q(rootView, R.id.tv_time_0_5);
        if (tv_time_0_5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_time_0_5)));
        }
        
        TextView tv_time_1_0 = (TextView) e5.d_2.q(rootView, R.id.tv_time_1_0);
        if (tv_time_1_0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_time_1_0)));
        }
        
        TextView tv_peak_g = (TextView) e5.d_2.q(rootView, R.id.tv_peak_g);
        if (tv_peak_g == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_peak_g)));
        }

        ConstraintLayout layout1 = (ConstraintLayout) e5.d_2.q(rootView, R.id.layout1);
        if (layout1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout1)));
        }

        ConstraintLayout layout2 = (ConstraintLayout) e5.d_2.q(rootView, R.id.layout2);
        if (layout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout2)));
        }
        
        // The view with ID resetPeakBtn is stored as infoButton and calibrateDetailBtn as
        // resetButton. K attaches handler codes by these field names, so the dialog opens from
        // resetPeakBtn and the reset runs from calibrateDetailBtn.
        GSensorViews binding = new GSensorViews(0);
        binding.calibrateButton = calibrateBtn;
        binding.infoButton = resetPeakBtn;
        binding.resetButton = calibrateDetailBtn;
        binding.gSensor = gView;
        binding.rootLayout = mainLayout;
        binding.currentText = tv_current_g;
        binding.time02Text = tv_time_0_2;
        binding.time05Text = tv_time_0_5;
        binding.time10Text = tv_time_1_0;
        binding.peakText = tv_peak_g;
        binding.firstPanel = layout1;
        binding.secondPanel = layout2;
        this.views = binding;
        
        LinearLayout root = (LinearLayout) rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void C() {
        this.T = true;
        // Views are dropped before unregistering, so any later callback finds views null and skips
        // all UI writes.
        this.views = null;
        ((SensorManager) this.sensorManager$delegate.getValue()).unregisterListener(this);
    }

    @Override
    public final void K(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        Context context = j();
        if (context != null) {
            a.a_2.f(context, ScreenView.GSensorView);
        }

        m4.l_2 sensorManagerLazy = this.sensorManager$delegate;
        // Both sensors are registered at SENSOR_DELAY_NORMAL with a maximum report latency of 2
        // microseconds. Each missing sensor shows its own message, so a device lacking both gets
        // two.
        Sensor linearAcceleration = ((SensorManager) sensorManagerLazy.getValue()).getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (linearAcceleration != null) {
            ((SensorManager) sensorManagerLazy.getValue()).registerListener(this, linearAcceleration, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }
        if (linearAcceleration == null) {
            FragmentMessages.showMessage(this, "Brak wymaganego czujnika (TYPE_LINEAR_ACCELERATION)");
        }

        // Without an accelerometer deviceOrientation never leaves -1, so linear-acceleration
        // readings are never processed even when that sensor exists.
        Sensor accelerometer = ((SensorManager) sensorManagerLazy.getValue()).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            ((SensorManager) sensorManagerLazy.getValue()).registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 2);
        }
        if (accelerometer == null) {
            FragmentMessages.showMessage(this, "Brak wymaganego czujnika (TYPE_ACCELEROMETER)");
        }

        // Handlers are attached only if A has filled views; codes 0, 1 and 2 select calibrate,
        // dialog and reset in ClickHandler.
        GSensorViews bindings = this.views;
        if (bindings != null) {
            MaterialButton btnCalibrate = (MaterialButton) bindings.calibrateButton;
            if (btnCalibrate != null) {
                btnCalibrate.setOnClickListener(new ClickHandler(this, 0));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            MaterialButton btnInfo = (MaterialButton) bindings.infoButton;
            if (btnInfo != null) {
                btnInfo.setOnClickListener(new ClickHandler(this, 1));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            MaterialButton btnReset = (MaterialButton) bindings.resetButton;
            if (btnReset != null) {
                btnReset.setOnClickListener(new ClickHandler(this, 2));
            }
        }

        // Applies the layout for the current orientation once here; later changes arrive through
        // onConfigurationChanged.
        Configuration configuration = n().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        updateLayoutForOrientation(configuration);
    }

    /**
     * Lays the two panels side by side in landscape and stacks them in portrait, giving each
     * weight 1 so they split the space equally. It does nothing when h() returns null or the
     * orientation is neither value.
     */
    public final void updateLayoutForOrientation(Configuration config) {
        if (h() == null) {
            return;
        }

        int orientation = config.orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE: the root becomes horizontal and each panel
        // gets width 0, height MATCH_PARENT (-1) and weight 1.
        if (orientation == 2) {
            GSensorViews bindings = this.views;
            if (bindings != null) {
                LinearLayout linearLayout = (LinearLayout) bindings.rootLayout;
                if (linearLayout != null) {
                    linearLayout.setOrientation(0);
                }
            }

            // Each panel gets its own LayoutParams instance rather than sharing one.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, -1, 1.0f);
            bindings = this.views;
            if (bindings != null) {
                ConstraintLayout layout = (ConstraintLayout) bindings.firstPanel;
                if (layout != null) {
                    layout.setLayoutParams(layoutParams1);
                }
            }

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1, 1.0f);
            bindings = this.views;
            if (bindings != null) {
                ConstraintLayout layout = (ConstraintLayout) bindings.secondPanel;
                if (layout != null) {
                    layout.setLayoutParams(layoutParams2);
                }
            }
            return;
        }

        // 1 is ORIENTATION_PORTRAIT; any other value, such as undefined, leaves the layout as it
        // is.
        if (orientation != 1) {
            return;
        }

        GSensorViews bindings = this.views;
        if (bindings != null) {
            LinearLayout linearLayout = (LinearLayout) bindings.rootLayout;
            if (linearLayout != null) {
                linearLayout.setOrientation(1);
            }
        }

        // Portrait mirrors landscape: width MATCH_PARENT, height 0 and weight 1, so the panels
        // share the height.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        bindings = this.views;
        if (bindings != null) {
            ConstraintLayout layout = (ConstraintLayout) bindings.firstPanel;
            if (layout != null) {
                layout.setLayoutParams(layoutParams1);
            }
        }

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        bindings = this.views;
        if (bindings != null) {
            ConstraintLayout layout = (ConstraintLayout) bindings.secondPanel;
            if (layout != null) {
                layout.setLayoutParams(layoutParams2);
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        Intrinsics.checkNotNullParameter(config, "newConfig");
        this.T = true;
        // Re-applies the panel layout for the new orientation.
        updateLayoutForOrientation(config);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        
        // Rotation is one of the Surface rotation constants 0 to 3 (0, 90, 180, 270 degrees). It
        // is null when there is no activity, window manager or display; then accelerometer events
        // set nothing and linear-acceleration readings map to 0 g.
        Activity activity = h();
        Integer rotation;
        WindowManager windowManager;
        Display defaultDisplay;
        if (activity != null && (windowManager = activity.getWindowManager()) != null
                && (defaultDisplay = windowManager.getDefaultDisplay()) != null) {
            rotation = defaultDisplay.getRotation();
        } else {
            rotation = null;
        }
        
        // Accelerometer events only classify how the device is held and always return inside this
        // block; only other events, from the linear-acceleration sensor, reach the G-force code
        // below.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x2 = event.values[0];
            float y2 = event.values[1];
            float z2 = event.values[2];
            
            if (rotation != null && rotation.intValue() == 0) {
                // At rotation 0 the device counts as orientation 0 when z exceeds y (e.g. z 9.0, y
                // 2.0 gives 0), else 1.
                this.deviceOrientation = (z2 > y2) ? 0 : 1;
                return;
            }
            // Rotation 2 never changes deviceOrientation; rotations 1 and 3 compare z with x
            // instead of y.
            if (rotation == null || rotation.intValue() != 2) {
                if (rotation != null && rotation.intValue() == 3) {
                    this.deviceOrientation = (z2 > x2) ? 0 : 1;
                    return;
                } else if (rotation == null || rotation.intValue() != 1) {
                    return;
                } else {
                    this.deviceOrientation = (z2 > x2) ? 0 : 1;
                }
            } else {
                return;
            }
            return;
        }
        
        if (this.deviceOrientation == -1) {
            return;
        }
        
        // Raw values are kept before offset correction so that calibration in ClickHandler
        // captures the uncorrected reading.
        this.lastAccelX = event.values[0];
        this.lastAccelY = event.values[1];
        this.lastAccelZ = event.values[2];
        // Subtracting the offset and dividing by 9.81 gives g; e.g. raw 5.4 with offset 0.495
        // gives (5.4 - 0.495) / 9.81 = 0.5 g.
        float correctedX = (this.lastAccelX - this.offsetX) / 9.81f;
        float correctedY = (this.lastAccelY - this.offsetY) / 9.81f;
        float correctedZ = (this.lastAccelZ - this.offsetZ) / 9.81f;
        float currentX = 0.0f;
        float currentY = 0.0f;

        // Map the device axes onto the screen axes for the current display rotation
        if (rotation == null || rotation.intValue() != 0) {
            // At rotation 1 (90 degrees) screen X is -x, or z when deviceOrientation is 1, and
            // screen Y is -y; rotation 3 uses the same axes without the sign flips.
            if (rotation != null && rotation.intValue() == 1) {
                if (this.deviceOrientation == 0) {
                    currentX = -correctedX;
                } else {
                    currentX = correctedZ;
                }
                currentY = -correctedY;
            } else if (rotation == null || rotation.intValue() != 2) {
                if (rotation != null && rotation.intValue() == 3) {
                    if (this.deviceOrientation == 0) {
                        currentX = correctedX;
                    } else {
                        currentX = correctedZ;
                    }
                    currentY = correctedY;
                } else {
                    currentY = 0.0f;
                }
            } else {
                currentY = 0.0f;
            }
        } else {
            // At rotation 0 screen X is -y (or z when deviceOrientation is 1) and screen Y is x.
            if (this.deviceOrientation == 0) {
                currentX = -correctedY;
            } else {
                currentX = correctedZ;
            }
            currentY = correctedX;
        }

        // Only the larger screen component counts, not the vector magnitude; e.g. X 0.3 and Y -0.6
        // give 0.6.
        float maxAccel = Math.max(Math.abs(currentY), Math.abs(currentX));
        
        // The peak label is rewritten only when the peak rises.
        if (maxAccel > this.peakG) {
            this.peakG = maxAccel;
            GSensorViews bindings = this.views;
            if (bindings != null) {
                TextView tv_peak_g = (TextView) bindings.peakText;
                if (tv_peak_g != null) {
                    tv_peak_g.setText(String.format("%.2fG", Arrays.copyOf(new Object[]{Float.valueOf(maxAccel)}, 1)));
                }
            }
        }

        long prevTimestamp = this.lastTimestamp;
        // The first event after start or a reset only records its timestamp. After that, the
        // nanosecond gap since the previous event is added to every threshold the current reading
        // meets; e.g. a 0.6 g reading 200,000,000 ns after the last one adds to the 0.5 and 0.2
        // timers but not the 1.0 timer.
        if (prevTimestamp > 0) {
            long dt = event.timestamp - prevTimestamp;
            if (maxAccel >= 1.0f) {
                this.timeAboveOne += (float) dt;
            }
            if (maxAccel >= 0.5f) {
                this.timeAboveHalf += (float) dt;
            }
            if (maxAccel >= 0.2f) {
                this.timeAboveTwentieth += (float) dt;
            }
        }
        
        this.lastTimestamp = event.timestamp;
        
        GSensorViews bindings = this.views;
        if (bindings != null) {
            TextView tv_current_g = (TextView) bindings.currentText;
            if (tv_current_g != null) {
                tv_current_g.setText(String.format("%.2fG", Arrays.copyOf(new Object[]{Float.valueOf(maxAccel)}, 1)));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            TextView tv_time_0_2 = (TextView) bindings.time02Text;
            if (tv_time_0_2 != null) {
                // Dividing nanoseconds by 1e9 gives seconds, so 200,000,000 ns shows as "0.20s".
                tv_time_0_2.setText(String.format("%.2fs", Arrays.copyOf(new Object[]{Float.valueOf(this.timeAboveTwentieth / 1000000000.0f)}, 1)));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            TextView tv_time_0_5 = (TextView) bindings.time05Text;
            if (tv_time_0_5 != null) {
                tv_time_0_5.setText(String.format("%.2fs", Arrays.copyOf(new Object[]{Float.valueOf(this.timeAboveHalf / 1000000000.0f)}, 1)));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            TextView tv_time_1_0 = (TextView) bindings.time10Text;
            if (tv_time_1_0 != null) {
                tv_time_1_0.setText(String.format("%.2fs", Arrays.copyOf(new Object[]{Float.valueOf(this.timeAboveOne / 1000000000.0f)}, 1)));
            }
        }

        bindings = this.views;
        if (bindings != null) {
            GSensor gView = (GSensor) bindings.gSensor;
            if (gView != null) {
                // The view's target and step fields are set while holding its monitor.
                synchronized (gView) {
                    // Half the view width serves both axes, and a 1 g component moves the target
                    // from the centre to the edge. With width 400 the centre is 200, and screen Y
                    // 0.5 g gives toValueX 200 - 0.5 * 200 = 100. Screen Y drives the horizontal
                    // target and screen X the vertical one.
                    float centerX = (float) gView.getWidth() / 2;
                    gView.toValueX = centerX - (currentY * centerX / 1.0f);
                    gView.toValueY = centerX - (currentX * centerX / 1.0f);
                    // The step is the signed distance to the target times 100 / 30, positive when
                    // the target lies above the current value; e.g. current 200 and target 100
                    // give -100 * 100 / 30 ≈ -333.3.
                    gView.stepX = ((gView.toValueX > gView.currentValueX ? Math.abs(gView.currentValueX - gView.toValueX) : -Math.abs(gView.currentValueX - gView.toValueX)) * 100) / 30;
                    gView.stepY = ((gView.toValueY > gView.currentValueY ? Math.abs(gView.currentValueY - gView.toValueY) : -Math.abs(gView.currentValueY - gView.toValueY)) * 100) / 30;
                }
            }
        }
    }
}

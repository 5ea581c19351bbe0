/*
 * Feeds shadow sensor events straight into GSensorFragment.onSensorChanged and reads the
 * fragment's counters, text views and meter view. An accelerometer event first fixes the phone's
 * posture; only after that are linear-acceleration events turned into g values. Event timestamps
 * are in nanoseconds: two 0.6 g events 0.5 s apart add 5e8 to each threshold the reading reaches,
 * and that shows as 0.50s. The second test lays out the meter, checks that a 1 g reading sends the
 * dot to the outer ring, then presses Calibrate and Reset.
 */
package app.chart;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;

import belvafen.sdprog.R;
import belvafen.sdprog.views.GSensor;

import static org.junit.Assert.assertEquals;

/** The g-meter screen: peak g and the time spent at or above 0.2, 0.5 and 1 g; the dot on its square meter; its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSensorFragmentTest {

    /**
     * Builds an event for a shadow sensor of the given type with three axis values; timestamps are
     * in nanoseconds.
     */
    private static SensorEvent event(int type, long timestamp, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
                .setTimestamp(timestamp).setValues(new float[]{x, y, z}).build();
    }

    @Test
    public void linearAccelerationGivesPeakAndTimesAboveThresholds() {
        ActivityController<g.j_2> controller = Robolectric.buildActivity(g.j_2.class);
        controller.get().setTheme(R.style.AppTheme);
        g.j_2 activity = controller.create().start().resume().get();
        GSensorFragment fragment = new GSensorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Linear events before the phone's posture is known are ignored.
        fragment.onSensorChanged(event(Sensor.TYPE_LINEAR_ACCELERATION, 500_000_000L, 0f, -9.81f, 0f));
        // With no posture known yet, even a full 1 g event leaves the peak at zero.
        assertEquals(0f, fragment.peakG, 0f);

        // Upright in portrait: braking along the phone's y axis reads as longitudinal g.
        fragment.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0L, 0f, 1f, 9.8f));
        fragment.onSensorChanged(event(Sensor.TYPE_LINEAR_ACCELERATION, 1_000_000_000L, 0f, -0.6f * 9.81f, 0f));
        fragment.onSensorChanged(event(Sensor.TYPE_LINEAR_ACCELERATION, 1_500_000_000L, 0f, -0.6f * 9.81f, 0f));

        assertEquals(0.6f, fragment.peakG, 1e-4f);
        // The 0.5 s between the two 0.6 g events counts toward the 0.2 g and 0.5 g thresholds but
        // not toward 1 g.
        assertEquals(5e8f, fragment.timeAboveTwentieth, 1f);
        assertEquals(5e8f, fragment.timeAboveHalf, 1f);
        assertEquals(0f, fragment.timeAboveOne, 0f);
        TextView half = fragment.requireView().findViewById(R.id.tv_time_0_5);
        assertEquals("0.50s", half.getText().toString());
    }

    @Test
    public void theDotLandsOnTheMetersRingsAndEachButtonDoesWhatItSays() {
        ActivityController<g.j_2> controller = Robolectric.buildActivity(g.j_2.class);
        controller.get().setTheme(R.style.AppTheme);
        // visible() attaches the window so the meter is measured and has a width and height to
        // compute with.
        g.j_2 activity = controller.create().start().resume().visible().get();
        GSensorFragment fragment = new GSensorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // 1 g of braking: the dot's target is on the outer (1 g) ring around the meter's centre.
        fragment.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0L, 0f, 1f, 9.8f));
        fragment.onSensorChanged(event(Sensor.TYPE_LINEAR_ACCELERATION, 1_000_000_000L, 0f, -9.81f, 0f));
        GSensor meter = fragment.requireView().findViewById(R.id.gView);
        float radius = meter.getWidth() / 2f;
        // radius is half the meter's width; a 1 g reading puts the dot's target that distance from
        // the centre, within one pixel.
        assertEquals(radius, Math.hypot(meter.toValueX - radius, meter.toValueY - meter.getHeight() / 2f), 1);

        button(fragment, "Calibrate").performClick();
        // Calibrate takes the last accelerometer y reading as the y offset.
        assertEquals(fragment.lastAccelY, fragment.offsetY, 0f);
        button(fragment, "Reset").performClick();
        assertEquals(0f, fragment.peakG, 0f);
    }

    private static View button(GSensorFragment fragment, String label) {
        ArrayList<View> found = new ArrayList<>();
        fragment.requireView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must carry the label, so the click can't hit the wrong button.
        assertEquals(1, found.size());
        return found.get(0);
    }
}

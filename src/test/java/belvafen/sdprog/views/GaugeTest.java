package belvafen.sdprog.views;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.OBDParameter;
import app.ui.GaugeAnimator;

import static org.junit.Assert.assertEquals;

/** The needle gauge of the live dashboard and the speed test: value to angle, and its animation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaugeTest {

    private static OBDParameter coolant(String value) {
        OBDParameter parameter = new OBDParameter();
        parameter.value = value;
        parameter.minValue = -40;
        parameter.maxValue = 120;
        parameter.unit = "C";
        return parameter;
    }

    @Test
    public void readingMapsToRimSweepAndNeedleRate() {
        Gauge gauge = new Gauge(RuntimeEnvironment.getApplication());
        gauge.update(coolant("80"), true);
        assertEquals(80f, gauge.currentValue, 0f);
        // Rising: 20% of |min| + max per second.
        assertEquals(32f, gauge.angleScale, 1e-4f);
        assertEquals("-40", gauge.minText);
        assertEquals("120", gauge.maxText);

        // The rim follows the shown value: 40 on -40..120 is half the 260-degree arc.
        gauge.previousValue = 40;
        gauge.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(130f, gauge.sweepAngle, 1e-3f);

        // "-" means no reading: shown as "-", read as 0, so the needle falls back.
        gauge.update(coolant("-"), true);
        assertEquals("-", gauge.valueText);
        assertEquals(0f, gauge.currentValue, 0f);
        assertEquals(-32f, gauge.angleScale, 1e-4f);
    }

    @Test
    public void animatorMovesTheNeedleToTheReadingWithoutOvershoot() throws Exception {
        Gauge gauge = new Gauge(RuntimeEnvironment.getApplication());
        gauge.previousValue = 0;
        gauge.currentValue = 10;
        gauge.angleScale = 1000;
        GaugeAnimator animator = new GaugeAnimator(gauge, gauge);
        animator.running = true;
        animator.start();
        Thread.sleep(300);
        animator.running = false;
        animator.join(1000);
        assertEquals(10f, gauge.previousValue, 0f);
    }
}

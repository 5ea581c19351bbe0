package app.chart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;

/** The speed test on a connected car: every mode of the spinner times the run from the speeds the car reports. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestFragmentTest extends BackendForTests {

    // A spinner selection reaches its listener with the selected row's view, as on Android.
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void everyModeTimesTheRunFromTheCarsSpeed() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.setPid(0x0D, 0);
        try (ConnectedCar app = new ConnectedCar(car)) {
            SpeedTestFragment test = (SpeedTestFragment) app.open(6);
            assertEquals(6, test.binding.spinner.getCount());
            // 0-50 (then 100, 120, 140) and 0-200 km/h: the car is at 10 km/h for two seconds, then past the target.
            for (int mode : new int[]{0, 5}) {
                double shown = run(app, test, mode, 10, 2000, mode == 0 ? 150 : 210);
                assertTime(mode, secondsAtFirstSpeed, shown);
            }
            // 1/8 mile, 1/4 mile, 60 ft, 1000 m: at 255 km/h (70.8 m/s) from a standstill.
            double[] metres = {0, 201.168, 402.336, 18.288, 1000};
            for (int mode = 1; mode <= 4; mode++) {
                assertTime(mode, metres[mode] / (255 / 3.6), run(app, test, mode, 255, 0, 255));
            }
        }
    }

    private double secondsAtFirstSpeed;

    /** The time shown starts and ends with readings that a busy machine may take a while to process. */
    private static void assertTime(int mode, double expected, double shown) {
        assertEquals("mode " + mode, expected, shown, 1.0);
    }

    /** Chooses the mode with the car standing, drives at first km/h for ms or more, then at then km/h; the time shown. */
    private double run(ConnectedCar app, SpeedTestFragment test, int mode, int first, int ms, int then) {
        test.binding.spinner.setSelection(mode);
        app.pump(200);
        test.binding.startButton.performClick();
        long start = System.currentTimeMillis();
        app.car.setPid(0x0D, first);
        app.pump(ms);
        secondsAtFirstSpeed = (System.currentTimeMillis() - start) / 1000.0;
        app.car.setPid(0x0D, then);
        app.until(() -> test.results[0] > 0);
        double shown = Double.parseDouble(test.binding.time1.getText().toString().replace("s", ""));
        app.car.setPid(0x0D, 0);
        app.until(() -> "0".equals(test.testSettings.value));
        return shown;
    }
}

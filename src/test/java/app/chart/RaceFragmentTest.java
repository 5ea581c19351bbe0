package app.chart;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import belvafen.sdprog.views.RpmGauge;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;

/** The shift light on a connected car: it blinks 400 rpm below the shift point the user sets and stays on from it. */
@RunWith(RobolectricTestRunner.class)
public class RaceFragmentTest extends BackendForTests {

    @Test
    public void theShiftLightComesOnAtTheSetRpm() throws Exception {
        SimulatedCar car = new SimulatedCar();
        rpm(car, 2000);
        try (ConnectedCar app = new ConnectedCar(car)) {
            // The shift point as the screen's rpm dialog stores it.
            app.activity.getSharedPreferences("AppPref", 0).edit().putInt("power_rpm", 3000).commit();
            RaceFragment race = (RaceFragment) app.open(8);
            assertEquals(app.activity.getString(R.string.shift_rpm_label, 3000), ((TextView) race.binding.label).getText().toString());
            RpmGauge gauge = race.binding.rpmGauge;
            app.until(() -> race.rpmTarget == 2000);
            assertEquals(0, gauge.warningPaint.getAlpha());
            rpm(car, 2700);
            app.until(() -> gauge.blinkAnimator != null);
            rpm(car, 3100);
            app.until(() -> gauge.blinkAnimator == null && gauge.warningPaint.getAlpha() == 255);
            rpm(car, 1500);
            app.until(() -> gauge.warningPaint.getAlpha() == 0);
        }
    }

    private static void rpm(SimulatedCar car, int rpm) {
        car.setPid(0x0C, rpm * 4 >> 8, rpm * 4 & 0xFF);
    }
}

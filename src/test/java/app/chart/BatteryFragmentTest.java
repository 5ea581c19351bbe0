package app.chart;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import belvafen.sdprog.views.NewGauge;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The battery screen on a connected car: each of its four test pages, started by its button, grades
 * the voltage the adapter measures (and the engine speed the car reports) for a healthy and for a weak
 * battery; a calibration of the adapter's voltage scales the readings that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest extends BackendForTests {

    @Test
    public void eachPageGivesItsVerdictForAHealthyAndAWeakBattery() throws Exception {
        SimulatedCar car = new SimulatedCar();
        try (ConnectedCar app = new ConnectedCar(car)) {
            ViewPager pager = batteryPages(app);
            ChartPagerAdapter pages = (ChartPagerAdapter) pager.getAdapter();
            GaugeFragment state = (GaugeFragment) pages.fragments.get(0);
            VoltageFragment cranking = (VoltageFragment) pages.fragments.get(1);
            IdleTestFragment idle = (IdleTestFragment) pages.fragments.get(2);
            RevTestFragment revs = (RevTestFragment) pages.fragments.get(3);

            assertEquals(text(R.string.battery_result_ok), verdict(app, pager, state, state.binding.button2, state.binding.statusText, 12.6, 0));
            assertEquals(text(R.string.battery_result_discharged), verdict(app, pager, state, state.binding.button2, state.binding.statusText, 11.7, 0));
            assertEquals(text(R.string.cranking_result_good), verdict(app, pager, cranking, cranking.binding.button2, cranking.binding.view2, 9.8, 250));
            assertEquals(text(R.string.cranking_result_bad), verdict(app, pager, cranking, cranking.binding.button2, cranking.binding.view2, 6.9, 250));
            assertEquals(text(R.string.charging_voltage_ok), verdict(app, pager, idle, idle.binding.startButton, idle.binding.resultText, 14.2, 800));
            assertEquals(text(R.string.charging_voltage_low), verdict(app, pager, idle, idle.binding.startButton, idle.binding.resultText, 12.4, 800));
            assertEquals(text(R.string.charging_voltage_ok), verdict(app, pager, revs, revs.binding.startButton, revs.binding.resultText, 14.2, 2500));
            assertEquals(text(R.string.charging_voltage_low), verdict(app, pager, revs, revs.binding.startButton, revs.binding.resultText, 12.4, 2500));
        }
    }

    @Test
    public void aCalibratedVoltageScalesTheLaterReadings() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.batteryVoltage = 12.0;
        try (ConnectedCar app = new ConnectedCar(car)) {
            GaugeFragment state = (GaugeFragment) ((ChartPagerAdapter) batteryPages(app).getAdapter()).fragments.get(0);
            NewGauge gauge = (NewGauge) state.binding.gauge;
            app.until(() -> gauge.targetValue == 12.0f);
            // what the page's calibration dialog sends for 12.50 V
            state.sendValue(12.5f);
            app.until(() -> gauge.targetValue == 12.5f);
            car.batteryVoltage = 14.4;
            app.until(() -> gauge.targetValue == 15.0f);
        }
    }

    /** Opens the battery screen and waits for its four pages. */
    private static ViewPager batteryPages(ConnectedCar app) {
        BatteryFragment battery = (BatteryFragment) app.open(7);
        ViewPager pager = (ViewPager) battery.binding.target;
        app.until(() -> pager.getAdapter() != null && ((ChartPagerAdapter) pager.getAdapter()).fragments.size() == 4);
        return pager;
    }

    /** Shows the page, puts the car at the given battery voltage and engine speed, presses Start and waits for the verdict. */
    private static String verdict(ConnectedCar app, ViewPager pager, ChartFragment page, View start, View result,
                                  double volts, int rpm) {
        // Selecting the page (again) clears its last verdict and enables its Start button.
        int index = ((ChartPagerAdapter) pager.getAdapter()).fragments.indexOf(page);
        pager.setCurrentItem((index + 1) % 4);
        pager.setCurrentItem(index);
        app.car.batteryVoltage = volts;
        app.car.setPid(0x0C, rpm * 4 >> 8, rpm * 4 & 0xFF);
        app.pump(300);
        assertTrue(start.isEnabled());
        start.performClick();
        app.until(() -> !page.resetPending);
        return ((TextView) result).getText().toString();
    }

    private static String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}

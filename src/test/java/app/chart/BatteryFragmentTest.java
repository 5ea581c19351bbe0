package app.chart;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import app.carinfo.DeviceViewModel;
import app.model.OBDParameter;
import belvafen.sdprog.R;

import static org.junit.Assert.assertEquals;

/** The battery screen's state test: ten voltage readings after Start give discharged, low or OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryFragmentTest {

    /** The screens' host under the name the service-mode screens' test uses. */
    public static class HostActivity extends ScreenHost {
    }

    @Test
    public void tenReadingsAfterStartGiveTheBatteryVerdict() {
        ChartPagerAdapter pages = batteryScreen();
        GaugeFragment page = (GaugeFragment) pages.fragments.get(0);
        TextView status = page.requireView().findViewById(R.id.text_info);

        assertEquals(page.getString(R.string.battery_result_discharged), verdict(page, status, "11.70V"));
        assertEquals(page.getString(R.string.battery_result_low), verdict(page, status, "11.85V"));
        assertEquals(page.getString(R.string.battery_result_ok), verdict(page, status, "12.40V"));
    }

    private DeviceViewModel model;

    /** Opens the battery screen in a host activity and waits for its four test pages. */
    private ChartPagerAdapter batteryScreen() {
        ScreenHost activity = ScreenHost.start();
        activity.getSharedPreferences("SDPROG", Context.MODE_PRIVATE).edit().putBoolean("accu_info", false).commit();
        model = activity.model;
        BatteryFragment battery = new BatteryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, battery).commitNow();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ViewPager pager = battery.requireView().findViewById(R.id.chart_view_pager);
        return (ChartPagerAdapter) pager.getAdapter();
    }

    @Test
    public void idleChargingIsGradedOnTenReadingsInTheIdleBandInARow() {
        IdleTestFragment page = (IdleTestFragment) batteryScreen().fragments.get(2);
        TextView result = page.binding.resultText;
        page.binding.startButton.performClick();
        ShadowLooper.idleMainLooper();
        String before = result.getText().toString();

        feed(9, "14.2V", "800");
        // A reading above the idle band starts the count again.
        feed(1, "14.2V", "2500");
        feed(9, "14.2V", "800");
        assertEquals(before, result.getText().toString());
        feed(1, "14.2V", "800");
        assertEquals(page.getString(R.string.charging_voltage_ok), result.getText().toString());
    }

    /** Sends count readings of the battery voltage and the engine speed (PID 0C). */
    private void feed(int count, String voltage, String rpm) {
        for (int i = 0; i < count; i++) {
            model.setParsedValue(voltage);
            OBDParameter speed = new OBDParameter();
            speed.pid = "0C";
            speed.value = rpm;
            speed.maxValue = 8000f;
            model.models.f(new ArrayList<>(Collections.singletonList(speed)));
        }
    }

    /** Presses Start on the state page and feeds ten equal readings through the screen's data path. */
    private String verdict(GaugeFragment page, TextView status, String reading) {
        page.binding.button2.performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 10; i++) {
            model.setParsedValue(reading);
            model.models.f(new ArrayList<>());
        }
        return status.getText().toString();
    }
}

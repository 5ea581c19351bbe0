/*
 * Opens the gauges screen on a simulated car with speed and a second parameter set, waits for the
 * first slot to show the speed, then changes the speed and waits again. A long press on the slot's
 * title opens the parameter dialog, and picking 0F rebinds the slot, which then shows a converted
 * value rather than the raw one.
 */
package app.chart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import belvafen.sdprog.views.DigitalClockLayout;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;

/** The gauges screen on a connected car: each slot follows its parameter; a long press picks another one. */
@RunWith(RobolectricTestRunner.class)
public class GaugesFragmentTest extends BackendForTests {

    @Test
    public void slotsFollowTheCarAndTheLongPressPickerRebindsOne() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.setPid(0x0D, 57);
        car.setPid(0x0F, 65);
        try (ConnectedCar app = new ConnectedCar(car)) {
            GaugesFragment gauges = (GaugesFragment) app.open(4);
            DigitalClockLayout speed = gauges.requireView().findViewById(R.id.clock1);
            // until waits for the car's value to travel through the connection to the slot.
            app.until(() -> "57".equals(speed.valueText.getText().toString()));
            assertEquals(app.activity.getString(R.string.param_vehicle_speed), speed.primaryText.getText().toString());
            car.setPid(0x0D, 80);
            app.until(() -> "80".equals(speed.valueText.getText().toString()));

            speed.findViewById(R.id.digit_title).performLongClick();
            // The short pump lets the long press open the parameter dialog before picking in it.
            app.pump(50);
            app.pick(gauges.getParamsDialog(), "0F");
            // The slot shows 25 for the raw 65 set earlier, so the picked parameter is converted
            // before display.
            app.until(() -> "25".equals(speed.valueText.getText().toString()));
        }
    }
}

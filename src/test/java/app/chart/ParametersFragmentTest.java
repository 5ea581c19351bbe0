/*
 * Opens the live parameter list against a simulated car, waits for rows to show the car's values
 * and to follow a change, then opens one row's chart and adds a second parameter to it. Rows are
 * located by PID through the adapter's items and read from their laid-out views. Every wait
 * therefore polls until the row exists and its text matches.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parameter list on a connected car, and the chart a row opens (one, then two parameters). */
@RunWith(RobolectricTestRunner.class)
public class ParametersFragmentTest extends BackendForTests {

    @Test
    public void listRowsFollowTheCar() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.setPid(0x0D, 57);
        // fuel rail pressure: 0.079 kPa a unit, so 256 units are 20 kPa
        car.setPid(0x22, 0x01, 0x00);
        try (ConnectedCar app = new ConnectedCar(car)) {
            ParametersFragment list = (ParametersFragment) app.open(3);
            // PID 0D is vehicle speed, one byte in km/h, so the 57 set above shows unchanged as
            // "57 km/h".
            app.until(() -> "57 km/h".equals(value(app, list, "0D")));
            app.until(() -> "20 kPa".equals(value(app, list, "22")));
            // Changing the car after the list is already showing checks that rows keep being
            // re-read, not filled once.
            car.setPid(0x0D, 80);
            app.until(() -> "80 km/h".equals(value(app, list, "0D")));
        }
    }

    @Test
    public void aRowOpensItsChartAndASecondParameterJoinsIt() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.setPid(0x0D, 57);
        car.setPid(0x0F, 65);
        try (ConnectedCar app = new ConnectedCar(car)) {
            ParametersFragment list = (ParametersFragment) app.open(3);
            // A non-null value means the row has been laid out, so the click below has a view to
            // act on.
            app.until(() -> value(app, list, "0D") != null);
            row(app, list, "0D").performClick();
            app.until(() -> app.shown() instanceof ParameterDetailFragment);
            ParameterDetailFragment chart = (ParameterDetailFragment) app.shown();
            // Waiting for three points makes sure the chart is plotting a stream of readings, not
            // just its first one.
            app.until(() -> chart.binding.chart.primaryPoints.size() >= 3);
            assertEquals("57 km/h", chart.binding.valueFirst.getText().toString());
            car.setPid(0x0D, 80);
            app.until(() -> "80 km/h".equals(chart.binding.valueFirst.getText().toString()));

            chart.binding.secondButton.performClick();
            app.pump(50);
            // Taken before the second parameter is picked, so the elapsed time used below can only
            // overstate how long sampling ran, which keeps the bound generous.
            long picked = System.currentTimeMillis();
            app.pick(chart.detailSheet, "0F");
            app.until(() -> chart.binding.chart.secondaryPoints.size() >= 3 && chart.binding.chart.primaryPoints.size() >= 3);
            // PID 0F is intake air temperature, one byte less 40, so the 65 set above shows as 25
            // °C.
            assertEquals("25 °C", chart.binding.valueSecond.getText().toString());
            assertEquals("80 km/h", chart.binding.valueFirst.getText().toString());
            // the list comes after every read; the chart keeps a sample per 100 ms at most
            app.pump(1000);
            // Uses integer division: with 1150 ms since the pick, the chart may hold at most 11 +
            // 2 = 13 primary readings.
            assertTrue(chart.primaryReadings.size() <= (System.currentTimeMillis() - picked) / 100 + 2);
        }
    }

    /** The row of a parameter as the list shows it, scrolled into view; null while it is not there. */
    private static View row(ConnectedCar app, ParametersFragment list, String pid) {
        // Only the adapter's items know every PID. A row's view exists only once the RecyclerView
        // has laid out that position, hence the scroll and the short pump before
        // findViewByPosition, which can still return null.
        for (int i = 0; i < list.adapter.items.size(); i++) {
            if (pid.equals(list.adapter.items.get(i).pid)) {
                RecyclerView rows = list.binding.recyclerView;
                rows.scrollToPosition(i);
                app.pump(20);
                return rows.getLayoutManager().findViewByPosition(i);
            }
        }
        // A PID not yet among the items also gives null, which the callers' waits treat as not
        // ready yet.
        return null;
    }

    private static String value(ConnectedCar app, ParametersFragment list, String pid) {
        View row = row(app, list, pid);
        // A missing row is passed on as null instead of failing, so a wait can keep polling until
        // the row appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.param_value)).getText().toString();
    }
}

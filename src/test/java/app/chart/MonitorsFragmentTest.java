/*
 * Drives the readiness monitors screen against a simulated car that has one stored fault and one
 * incomplete monitor, then reads back what the list and the two text views show. The car is set up
 * before ConnectedCar wraps it, and the screen is opened by index. The assertions run only after
 * the adapter has filled.
 */
package app.chart;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;

/** The readiness monitors screen on a connected car: each monitor and the MIL as the car reports them in PID 01. */
@RunWith(RobolectricTestRunner.class)
public class MonitorsFragmentTest extends BackendForTests {

    @Test
    public void monitorsAndTheMilShowWhatTheCarReports() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.addFault("P0133");
        // the evaporative system (byte C bit 2) has not completed
        car.incompleteMonitors = 0x04;
        try (ConnectedCar app = new ConnectedCar(car)) {
            MonitorsFragment monitors = (MonitorsFragment) app.open(5);
            ListView rows = (ListView) monitors.binding.listView;
            // Nine rows are two section headers plus seven monitors; waiting for that count keeps
            // the assertion from reading a list that is still being filled.
            app.until(() -> rows.getAdapter().getCount() == 9);
            assertEquals(Arrays.asList("Continuous monitors", "Misfire: Ready", "Fuel system: Ready",
                    "Comprehensive components: Ready", "Non-continuous monitors", "Catalyst: Ready",
                    "Evaporative system: Not ready", "Oxygen sensor: Ready", "Oxygen sensor heater: Ready"), shown(rows));
            // The expected text is read from the app's resources rather than written out, so this
            // check follows whatever the string resource holds.
            assertEquals(app.activity.getString(R.string.mil_status_on_flagged), ((TextView) monitors.binding.statusText).getText().toString());
            assertEquals("Stored fault codes: 1", ((TextView) monitors.binding.messageText).getText().toString());
        }
    }

    /**
     * Asks the adapter for each position with a null convertView, so every row is a freshly bound
     * view. Header rows show their message view and are read from it; monitor rows are read as
     * "name: status".
     */
    private static List<String> shown(ListView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView message = row.findViewById(R.id.message_view);
            texts.add(message.getVisibility() == View.VISIBLE ? message.getText().toString()
                    : ((TextView) row.findViewById(R.id.text_name)).getText() + ": " + ((TextView) row.findViewById(R.id.text_status)).getText());
        }
        return texts;
    }
}

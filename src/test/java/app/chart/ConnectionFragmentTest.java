/*
 * Drives the connection screen through a ConnectedCar built on a SimulatedCar with a given
 * connection type. One test waits for the failed status, gives the screen extra time and counts
 * the error dialogs. The other checks the connected status with the car's VIN.
 */
package app.chart;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ConnectionType;
import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;

/** The connection screen: a failure to reach the adapter is shown once; a USB adapter connects. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionFragmentTest extends BackendForTests {

    @Test
    public void aFailedConnectShowsItsErrorOnce() throws Exception {
        try (ConnectedCar app = new ConnectedCar(new SimulatedCar(), ConnectionType.WIFI, false)) {
            ConnectionFragment screen = (ConnectionFragment) app.shown();
            String failed = app.activity.getString(R.string.status_failed);
            app.until(() -> failed.equals(screen.getBinding().statusText.getText().toString()));
            // Pumping a further second after the failed status gives any repeated error a chance
            // to show, so a duplicate dialog would be counted.
            app.pump(1000);
            String error = app.activity.getString(R.string.error_can_bus_disabled);
            int shown = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                // Only dialogs with a standard message view whose text equals the error string are
                // counted; other dialogs are ignored.
                if (message != null && error.contentEquals(message.getText())) shown++;
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void aUsbConnectReachesConnectedWithTheVin() throws Exception {
        try (ConnectedCar app = new ConnectedCar(new SimulatedCar(), ConnectionType.USB, true)) {
            ConnectionFragment screen = (ConnectionFragment) app.shown();
            // The status is the connected text, a newline, then VIN followed by the simulated
            // car's VIN.
            assertEquals(app.activity.getString(R.string.status_connected) + "\nVIN WSIMCAR0123456789",
                    screen.getBinding().statusText.getText().toString());
        }
    }
}

package connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.diag.FileLogger;
import emulator.AdapterServer;
import emulator.SimulatedCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Wi-Fi link to the adapter emulator on 127.0.0.1: replies end at the prompt, OBD lines lose
 * the ECU header and PCI (headerSize), adapter texts stay whole, and a closed link answers null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiConnectionTest {

    @Test
    public void talksToTheAdapterAndCutsEcuHeaders() throws Exception {
        try (AdapterServer server = new AdapterServer(new SimulatedCar(), 0)) {
            Context context = RuntimeEnvironment.getApplication();
            WifiConnection wifi = new WifiConnection(context, new FileLogger(context));
            wifi.setHost("127.0.0.1");
            wifi.setPort(server.getPort());
            assertNull("not connected yet", wifi.sendCommand(0, 5, "AT Z"));
            assertTrue(wifi.open());
            wifi.connected = true;
            assertNotNull(wifi.sendCommand(0, 5, "AT Z"));
            // The adapter still echoes AT E0 itself; nothing after it.
            assertEquals("AT E0\nOK", wifi.sendCommand(0, 5, "AT E0"));
            for (String setup : new String[]{"AT H1", "AT S0", "AT SP 6"}) {
                assertEquals("OK", wifi.sendCommand(0, 5, setup));
            }
            // "7E8 06 41 00 ..." arrives as "4100" and four bitmap bytes.
            String pids = wifi.sendCommand(0, 5, "0100");
            assertTrue(pids, pids.matches("4100[0-9A-F]{8}"));
            assertEquals("ISO 15765-4 (CAN 11/500)", wifi.sendCommand(0, 5, "AT DP"));
            assertEquals("NO DATA", wifi.sendCommand(0, 5, "0150"));
            // A multi-frame reply keeps one line per frame.
            String[] vin = wifi.sendCommand(0, 5, "0902").split("\n");
            assertEquals(3, vin.length);
            assertTrue(vin[0], vin[0].startsWith("14490201"));
            assertTrue(wifi.isAlive());

            wifi.close();
            assertFalse(wifi.isAlive());
            assertNull(wifi.sendCommand(0, 5, "0100"));
        }
    }
}

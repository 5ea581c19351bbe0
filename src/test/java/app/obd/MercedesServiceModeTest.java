package app.obd;

import static org.junit.Assert.assertEquals;

import emulator.ControlModule;
import emulator.SimulatedCar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendForTests;

/**
 * Mercedes-Benz service mode (ObdScanner) from MainActivity against the adapter stand-in's engine
 * of a C-Class C 220 CDI of the sample database, listed with the header pairs 7E0;7E8 and
 * 18DA10F1;18DAF110.
 */
@RunWith(RobolectricTestRunner.class)
public class MercedesServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();

    @Test
    public void engineOnItsSecondHeaderPairReadWithItsNamesThenClearedThereAndNoneRead() throws Exception {
        // no node answers on 11-bit identifiers: the session moves on to the 29-bit pair, where the clear goes too
        ControlModule engine = car.addModule("mercedes", "CDI", 0x18DA10F1, 0x18DAF110);
        engine.addFault("P0101", 0x1C, 0x09).addFault("P2002", 0x00, 0x2C);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Mercedes-Benz", "C-Class", "2010", "C 220 CDI", "CDI engine control");
            assertEquals(List.of("P0101\nHot film air mass sensor: implausible signal\nStatus could not be loaded: Current and stored",
                    "P2002\nDiesel particulate filter: efficiency too low\nStatus could not be loaded: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }
}

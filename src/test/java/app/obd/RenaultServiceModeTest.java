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
 * Renault service mode (CanUdsProtocol2) from MainActivity against the adapter stand-in's
 * injection module 7E0/7E8 (KWP2000 on CAN) of a Clio III 1.5 dCi of the sample database.
 */
@RunWith(RobolectricTestRunner.class)
public class RenaultServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule injection = car.addModule("renault", "UCE", 0x7E0, 0x7E8);

    @Test
    public void injectionCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        injection.kwp = true;
        // three records: the answer takes a first frame and a consecutive frame
        injection.addFault("P0087", 0x00, 0x20).addFault("P0380", 0x00, 0x40).addFault("P0403", 0x00, 0x20);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Renault", "Clio III", "2008", "1.5 dCi", "Injection");
            assertEquals(List.of("P0087\nRail pressure too low\nStatus: Present", "P0380\nGlow plug relay circuit\nStatus: Stored",
                    "P0403\nEGR valve circuit\nStatus: Present"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), injection.faults);
        }
    }
}

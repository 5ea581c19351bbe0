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
 * Opel service mode (CanSession, GM GMLAN) from MainActivity against the adapter stand-in's engine
 * control module of an Insignia of the sample database: requests on 7E0, fault records as UUDT
 * frames on 5E8, the clear on 7E8.
 */
@RunWith(RobolectricTestRunner.class)
public class OpelServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("opel", "ECM", 0x7E0, 0x7E8);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedFunctionallyAndNoneRead() throws Exception {
        // the engine refuses the clear addressed to it alone (7F 04): the session sends it again on 7DF
        engine.engine = true;
        engine.addFault("P0100", 0x01, 0x08).addFault("P0401", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Opel", "Insignia", "2010", null, "Engine control module", "2.0 CDTI");
            assertEquals(List.of("P0100\nMass air flow circuit\nBits: Signal too low\nStatus: Confirmed",
                    "P0401\nEGR flow insufficient\nBits: -\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }
}

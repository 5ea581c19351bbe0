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
 * Kia service mode (DiagnosticSession, class 0) from MainActivity against the adapter stand-in's
 * engine of a Kia Ceed 1.6 CRDi of the sample database: 7E0/7E8, listed without a connection type,
 * so the session asks by KWP2000 first (04 18 00 FF, a frame whose length byte is bigger than its
 * data: no answer), then reads the engine, which speaks UDS, by UDS.
 */
@RunWith(RobolectricTestRunner.class)
public class KiaServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("kia", "EMS", 0x7E0, 0x7E8);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.addFault("P0087", 0x16, 0x09).addFault("P0401", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Kia", "Ceed", "2010", "1.6 CRDi", "Engine management system");
            assertEquals(List.of("P0087\nFuel rail pressure too low\nStatus: Present, confirmed",
                    "P0401\nEGR flow insufficient\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }
}

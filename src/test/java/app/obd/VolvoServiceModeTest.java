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
 * Volvo service mode (DiagnosticSession, class 1) from MainActivity against the adapter stand-in's
 * engine of a Volvo V70 2.4 D5 of the sample database, which speaks D2 on CAN: requests to
 * 000FFFFE naming the engine by its address 7A (from the chosen engine, D5244T_7A), answers on
 * 00400021.
 */
@RunWith(RobolectricTestRunner.class)
public class VolvoServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("volvo", "ECM", 0x000FFFFE, 0x00400021);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.address = 0x7A;
        engine.addFault("P0335", 0x00, 0x31).addFault("P1A50", 0x00, 0x11);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Volvo", "V70", "2005", "2.4 D5", "Engine control module");
            assertEquals(List.of("0335\nEngine speed sensor signal missing\nStatus: Active",
                    "1A50\nGlow plug relay circuit\nStatus: Intermittent"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }
}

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
 * Honda service mode (HondaProtocol) from MainActivity against the adapter stand-in's engine of a
 * Honda Accord 2.2 i-DTEC of the sample database, listed at 18DA11F1 (29-bit UDS): confirmed codes
 * come from the read 19 02 08, pending ones from 19 02 04.
 */
@RunWith(RobolectricTestRunner.class)
public class HondaServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        ControlModule engine = car.addModule("honda", "PGMFI", 0x18DA11F1, 0x18DAF111);
        engine.addFault("P0299", 0x00, 0x08).addFault("P2463", 0x00, 0x04);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Honda", "Accord", "2010", null, "Engine (PGM-FI)", "2.2 i-DTEC");
            assertEquals(List.of("P0299\nTurbocharger underboost\nStatus: Confirmed",
                    "P2463\nParticulate filter soot accumulation\nStatus: Pending"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }

    @Test
    public void anEngineThatAnswersOnlyAt18DA10F1IsReadThere() throws Exception {
        // nothing answers at the listed 18DA11F1: the session asks the engine again at 18DA10F1
        car.addModule("honda", "PGMFI", 0x18DA10F1, 0x18DAF110).addFault("P0299", 0x00, 0x08);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Honda", "Accord", "2010", null, "Engine (PGM-FI)", "2.2 i-DTEC");
            assertEquals(List.of("P0299\nTurbocharger underboost\nStatus: Confirmed"), harness.faultCodes());
        }
    }
}

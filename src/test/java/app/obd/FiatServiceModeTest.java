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
 * Fiat service mode (ObdProtocolSession) from MainActivity against the adapter stand-in's engine
 * of a Doblo 1.6 Multijet of the sample database: UDS on 29-bit identifiers 18DA10F1/18DAF110;
 * and a Punto's engine listed "can" (KWP2000 on CAN, 7E0/7E8).
 */
@RunWith(RobolectricTestRunner.class)
public class FiatServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("fiat", "Engine", 0x18DA10F1, 0x18DAF110);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.addFault("P0101", 0x1C, 0x09).addFault("P0403", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Fiat", "Doblo", "2012", null, "Engine control unit (Multijet)", "1.6 Multijet");
            assertEquals(List.of("P0101\nFlow meter: signal not plausible\nFault type: Signal out of range\nStatus: Present",
                    "P0403\nEGR solenoid valve\nFault type: -\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }

    @Test
    public void aKwpOnCanEngineIsReadThenClearedAndNoneRead() throws Exception {
        // the Punto's engine is listed "can": KWP2000 on CAN at 7E0, its read padded to 8 bytes
        ControlModule ecm = car.addModule("fiat", "ECM", 0x7E0, 0x7E8);
        ecm.kwp = true;
        ecm.addFault("P0100", 0x00, 0x60).addFault("P0401", 0x00, 0x20);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Fiat", "Punto", "2005", null, "Engine", "1.3 JTD");
            assertEquals(List.of("P0100\nFlow meter circuit", "P0401\nEGR: insufficient flow"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), ecm.faults);
        }
    }
}

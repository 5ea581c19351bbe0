package app.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import emulator.ControlModule;
import emulator.SimulatedCar;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendForTests;

/**
 * PSA service mode (CanUdsProtocol) from MainActivity against the adapter stand-in's modules of a
 * Peugeot 308 1.6 HDi of the sample database: engine 6A8/688 (UDS), BSI 752/652 (can_uds), ESP
 * 6AD/68D (can, KWP2000).
 */
@RunWith(RobolectricTestRunner.class)
public class PsaServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("psa", "CMM", 0x6A8, 0x688);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.addFault("P0101", 0x1C, 0x09).addFault("P0403", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Peugeot", "308", "2010", "1.6 HDi", "Engine control unit");
            assertEquals(List.of("P0101\nAir flow meter: signal out of range\nType: Voltage out of range\nStatus: Present, confirmed",
                    "P0403\nEGR valve control circuit\nType: -\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
            // back from the list: the module's actions again
            assertNotNull(harness.back().findViewById(2131296373));
        }
    }

    @Test
    public void aReadTheEngineRefusesShowsTheError() throws Exception {
        // this engine speaks KWP2000 only: 7F 19 11 to the UDS read
        engine.kwp = true;
        engine.addFault("P0101", 0x00, 0x09);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Peugeot", "308", "2010", "1.6 HDi", "Engine control unit");
            assertEquals(List.of(), harness.faultCodes());
            assertEquals(harness.text(2131886419), ServiceModeHarness.dialogText());
        }
    }

    @Test
    public void allModulesScanReportsEachModuleWithItsProgress() throws Exception {
        engine.addFault("P0101", 0x1C, 0x09).addFault("P0403", 0x00, 0x28);
        // a body computer that speaks UDS only, listed as can_uds: its KWP read is refused, then read by UDS
        car.addModule("psa", "BSI", 0x752, 0x652).addFault("U0121", 0x00, 0x09);
        car.addModule("psa", "ESP", 0x6AD, 0x68D).addFault("C0035", 0x00, 0xE0).kwp = true;
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Peugeot", "308", "2010", "1.6 HDi", ServiceModeHarness.ALL_MODULES);
            List<String> progress = new ArrayList<>();
            assertEquals(List.of("Engine control unit (2)", "Built-in systems interface (1)", "ABS / ESP (1)"), harness.scan(progress));
            String reading = harness.text(2131886158);
            assertEquals(List.of(reading + " (1/3)\nEngine control unit", reading + " (2/3)\nBuilt-in systems interface",
                    reading + " (3/3)\nABS / ESP"), progress.stream().filter(text -> text.startsWith(reading)).collect(Collectors.toList()));
        }
    }
}

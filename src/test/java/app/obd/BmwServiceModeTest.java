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
 * BMW service mode (ObdSessionHandler) from MainActivity against the adapter stand-in's engine
 * (DDE) of a 3 Series 320d of the sample database: tester 6F1, module address 12, replies on 612
 * led by F1 (extended addressing); listed with no connection type, so read by KWP2000 first.
 */
@RunWith(RobolectricTestRunner.class)
public class BmwServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("bmw", "DDE", 0x6F1, 0x612);

    @Test
    public void engineCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.address = 0x12;
        engine.replyAddress = 0xF1;
        engine.kwp = true;
        engine.addFault("P2AAF", 0x00, 0x24).addFault("C080A", 0x00, 0x20);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("BMW", "3 Series", "2008", "320d", "Digital diesel electronics");
            assertEquals(List.of("2AAF\nParticulate filter, differential pressure sensor\nStatus: Present, stored",
                    "480A\nGlow plug control unit\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }

    @Test
    public void anEngineThatRefusesTheKwpReadIsReadByUds() throws Exception {
        engine.address = 0x12;
        engine.replyAddress = 0xF1;
        engine.addFault("P2AAF", 0x1C, 0x0C);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("BMW", "3 Series", "2008", "320d", "Digital diesel electronics");
            assertEquals(List.of("2AAF1C\nParticulate filter, differential pressure sensor: signal out of range\nStatus: Confirmed"),
                    harness.faultCodes());
        }
    }
}

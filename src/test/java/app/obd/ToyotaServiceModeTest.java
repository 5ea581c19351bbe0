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
 * Toyota service mode (ObdCommandProtocol) from MainActivity against the adapter stand-in's
 * modules of an Avensis 2.0 D-4D of the sample database: engine listed on 700 (UDS), main body
 * 750/758 (KWP2000 with the extended address 40 in every frame).
 */
@RunWith(RobolectricTestRunner.class)
public class ToyotaServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();

    @Test
    public void bodyCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        ControlModule body = car.addModule("toyota", "Main body", 0x750, 0x758);
        body.kwp = true;
        body.address = body.replyAddress = 0x40;
        // three current codes (13 81: more than one frame holds) and one of the history (13 82)
        body.addFault("B2799", 0x00, 0x09).addFault("B1242", 0x00, 0x09).addFault("B2785", 0x00, 0x01).addFault("B1650", 0x00, 0x08);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Toyota", "Avensis", "2012", "2.0 D-4D", "Main body ECU");
            assertEquals(List.of("B2799\nEngine immobiliser system malfunction\nStatus: Current",
                    "B1242\nWireless door lock tuner circuit\nStatus: Current", "B2785\nIgnition switch circuit\nStatus: Current",
                    "B1650\nOccupant classification sensor\nStatus: History"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), body.faults);
        }
    }

    @Test
    public void anEngineThatDoesNotAnswerOn700IsReadOn7E0ThenCleared() throws Exception {
        ControlModule engine = car.addModule("toyota", "Engine", 0x7E0, 0x7E8);
        engine.addFault("P0101", 0x1C, 0x09).addFault("P0403", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Toyota", "Avensis", "2012", "2.0 D-4D", "Engine ECU");
            assertEquals(List.of("P0101\nMass air flow meter circuit range\nStatus: Confirmed, failing now",
                    "P0403\nEGR control circuit\nStatus: Confirmed"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), engine.faults);
        }
    }
}

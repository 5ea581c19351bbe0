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
 * Ford service mode (CanUdsSession) from MainActivity against the adapter stand-in's modules of a
 * Focus II 1.6 TDCi of the sample database: powertrain 7E0/7E8 (UDS) on HS-CAN, generic electronic
 * module 726/72E on MS-CAN 125, listed as HS first, then MS-CAN 125; and a Mondeo IV's powertrain
 * listed "can" (KWP2000 on CAN).
 */
@RunWith(RobolectricTestRunner.class)
public class FordServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();

    @Test
    public void powertrainCodesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        ControlModule powertrain = car.addModule("ford", "PCM", 0x7E0, 0x7E8);
        // two records: the answer takes a first frame and a consecutive frame
        powertrain.addFault("P0401", 0x1C, 0x09).addFault("P0480", 0x00, 0x28);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Ford", "Focus II", "2008", "1.6 TDCi", "Powertrain control module");
            assertEquals(List.of("P0401\nEGR flow insufficient\nType: Circuit voltage out of range\nStatus: Confirmed, failing now",
                    "P0480\nCooling fan relay circuit\nType: -\nStatus: Confirmed"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), powertrain.faults);
        }
    }

    @Test
    public void aKwpOnCanPowertrainIsReadThenClearedAndNoneRead() throws Exception {
        // the Mondeo lists the group's modules: the powertrain listed "can" speaks KWP2000 on CAN;
        // its read 04 18 00 FF reaches it padded to 8 bytes
        ControlModule powertrain = car.addModule("ford", "PCM", 0x7E0, 0x7E8);
        powertrain.kwp = true;
        powertrain.addFault("P0100", 0x00, 0x60).addFault("P2002", 0x00, 0x20);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Ford", "Mondeo IV", "2010", null, "Powertrain", "2.0 TDCi");
            assertEquals(List.of("P0100\nMass air flow circuit\nStatus: Present",
                    "P2002\nParticulate filter efficiency below threshold\nStatus: Stored"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), powertrain.faults);
        }
    }

    @Test
    public void aModuleNotOnTheHighSpeedBusIsReadOnTheMediumSpeedOne() throws Exception {
        // HS-CAN: no node answers; MS-CAN 125: the KWP read is a frame shorter than its length byte
        // (no answer), the UDS read that follows gets the records
        ControlModule gem = car.addModule("ford", "GEM", 0x726, 0x72E);
        gem.bus = "MS125";
        gem.addFault("B1317", 0x00, 0x09);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Ford", "Focus II", "2008", "1.6 TDCi", "Generic electronic module");
            assertEquals(List.of("B1317\nBattery voltage high\nType: -\nStatus: Confirmed, failing now"), harness.faultCodes());
        }
    }
}

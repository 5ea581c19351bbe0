/*
 * Drives VAG service mode through the harness against a simulated Golf. Codes are read and cleared
 * on a UDS engine and on a KWP2000 ABS, and the DPF values are polled while the engine's DID reads
 * are counted to bound the poll rate. The vagfunc formulas are checked directly through
 * ObdSession.decodeValue.
 */
package app.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emulator.ControlModule;
import emulator.SimulatedCar;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serviceMode.model.DBDPFCode;
import server.BackendForTests;

/**
 * VAG service mode (ObdSession) from MainActivity against the adapter stand-in's modules of a
 * Volkswagen Golf V 1.9 TDI of the sample database: the engine 7E0/7E8, listed tp20_uds, speaks
 * UDS only; the ABS 713 speaks KWP2000 on VW TP 2.0 at address 03.
 */
@RunWith(RobolectricTestRunner.class)
public class VagServiceModeTest extends BackendForTests {
    private final SimulatedCar car = new SimulatedCar();
    private final ControlModule engine = car.addModule("vag", "01", 0x7E0, 0x7E8);
    /**
     * The ABS takes requests on 713 and answers on 77D.
     */
    private final ControlModule abs = car.addModule("vag", "03", 0x713, 0x77D);

    {
        engine.engine = true;
        abs.kwp = true;
        abs.address = 0x03;
    }

    @Test
    public void codesReadWithTheirNamesThenClearedAndNoneRead() throws Exception {
        engine.addFault("P0101", 0x1C, 0x09);
        abs.addFault("C0035", 0x00, 0x1B);
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            // no TP 2.0 channel opens to the engine: the session reads it by UDS
            harness.openModule("Volkswagen", "Golf V", "2005", "1.9 TDI", "Engine electronics");
            // The engine's code carries its second fault byte, 1C, after P0101, while the ABS code
            // further down shows only five characters.
            assertEquals(List.of("P01011C\nAir mass meter: implausible signal\nType: -\nStatus: Present, confirmed"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            // The same harness and emulator carry on, so the MainActivity walk starts again to
            // reach the ABS.
            harness.openModule("Volkswagen", "Golf V", "2005", "1.9 TDI", "ABS brakes");
            assertEquals(List.of("C0035\nFront left wheel speed sensor\nStatus: Implausible signal"), harness.faultCodes());
            assertEquals(List.of(), harness.clear());
            assertEquals(List.of(), abs.faults);
        }
    }

    @Test
    public void dpfValuesChangeAsTheEngineRunsWithTheAdaptersTimeoutBetweenPolls() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        Supplier<int[]> soot = engine.dids.get(0x1234);
        engine.dids.put(0x1234, () -> {
            polls.incrementAndGet();
            return soot.get();
        });
        try (ServiceModeHarness harness = new ServiceModeHarness(car)) {
            harness.openModule("Volkswagen", "Golf V", "2005", "1.9 TDI", "Engine electronics");
            // Taken before the DPF screen opens, so the elapsed time covers every counted poll.
            long start = System.currentTimeMillis();
            harness.openDpf();
            List<String> first = harness.rowsShown(rows -> rows.size() == 3 && rows.get(1).endsWith(" km"));
            assertTrue(first.toString(), first.get(0).matches("Soot mass\n\\d+ g") && first.get(1).matches("Distance since last regeneration\n18\\d km"));
            // Waits until the soot row differs from the first one, which needs at least one more
            // poll.
            harness.rowsShown(rows -> !rows.get(0).equals(first.get(0)));
            // the session turns adaptive timing off (AT AT 0): each poll waits out the adapter's timeout, about 200 ms
            assertTrue(polls.get() + " polls", polls.get() <= (System.currentTimeMillis() - start) / 200 + 1);
            // Returns only once the status text is back to the disconnected string.
            harness.stopDpf();
        }
    }

    @Test
    public void dpfFormulasKeepTheSignOfTheirReadings() {
        assertEquals("32767.00 g", decoded("vagfunc1", "7FFF"));
        // 8000 reads as negative, so the two bytes are taken as signed; vagfunc2 does the same
        // over four bytes.
        assertEquals("-32768.00 g", decoded("vagfunc1", "8000"));
        assertEquals("-2 g", decoded("vagfunc2", "FFFFFFFE"));
        assertEquals("30396.0 g", decoded("vagfunc3", "7FFF"));
    }

    private static String decoded(String function, String raw) {
        DBDPFCode code = new DBDPFCode(null, "d", "22 1234", 1, 2, "g", null, null, null, null, null, "vag", null, null, null, function, null, null, null);
        // The decoded text is not returned but stored in calculatedValue, which is read next.
        ObdSession.decodeValue(code, raw);
        return code.calculatedValue;
    }
}

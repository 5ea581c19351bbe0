/*
 * Checks SDPROGService's static reply parsers on hex reply strings. Each parser matches a header
 * and then decodes the bytes after it. Another header gives null, Integer.MAX_VALUE or the reply
 * unchanged, depending on the parser.
 */
package belvafen.sdprog.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The reply parsers in SDPROGService's companion, each rule with its error branch. */
public class ReplyParsersTest {

    @Test
    public void extractDataTakesBytesAfterTheHeader() {
        // Two bytes are four hex digits, taken right after the header: 410C1AF8 gives 1AF8.
        assertEquals("1AF8", SDPROGService.extractData(2, "410C", "410C1AF8"));
        assertNull(SDPROGService.extractData(2, "410C", "410D32"));
        try {
            // Only 1A follows the header, two digits short of four, so the substring call throws.
            SDPROGService.extractData(2, "410C", "410C1A");
            throw new AssertionError("a reply shorter than the requested bytes must throw");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void oxygenSensorVoltageIsFirstByteOver200() {
        // B4 is 180, and 180 / 200 = 0.9 V.
        assertEquals(0.9f, SDPROGService.parseO2Voltage("4114", "4114B480"), 1e-6f);
        assertEquals((float) Integer.MAX_VALUE, SDPROGService.parseO2Voltage("4114", "NO DATA"), 0f);
    }

    @Test
    public void oxygenSensorTrimIsSecondByteAndFfMeansUnused() {
        // 0x80 gives 0 and 0x00 gives -100; lower-case ff and a wrong header give
        // Integer.MAX_VALUE.
        assertEquals(0, SDPROGService.parseFuelTrim("4114", "41145A80"));
        assertEquals(-100, SDPROGService.parseFuelTrim("4114", "41145A00"));
        assertEquals(Integer.MAX_VALUE, SDPROGService.parseFuelTrim("4114", "41145Aff"));
        assertEquals(Integer.MAX_VALUE, SDPROGService.parseFuelTrim("4114", "4115B480"));
    }

    @Test
    public void percentIsScaledTo255() {
        // 0x80 is 128, and 128 * 100 / 255 = 50.2, kept as 50.
        assertEquals(50, SDPROGService.parsePercent(1, "4111", "411180"));
        assertEquals(Integer.MAX_VALUE, SDPROGService.parsePercent(1, "4111", "410D32"));
    }

    @Test
    public void stripPrefixDropsUpToThePrefix() {
        // Everything up to and including 490201 is dropped; without the prefix the reply comes
        // back whole.
        assertEquals("AB", SDPROGService.stripPrefix("0A490201AB", "490201"));
        assertEquals("7E8490202", SDPROGService.stripPrefix("7E8490202", "490201"));
    }
}

/*
 * Checks the static reply helpers of ObdResponseUtils on literal ELM327 replies: decoding a DTC's
 * letter, joining ISO-TP frames and dropping the reply's leading bytes, slicing data bytes, and
 * turning raw hex into display text from a DBDPFCode.
 */
package app.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import serviceMode.model.DBDPFCode;

/** The reply rules every session rests on, fed with literal ELM327 replies (headers on, CAF0). */
public class ObdResponseUtilsTest {

    /**
     * Builds a DBDPFCode with the fixed request 22 1234 and header 7E0, varying only the fields
     * these tests read; a null leaves that step out.
     */
    private static DBDPFCode value(int position, int length, Double multiplier, Double divider, Double offset,
            String unit, String mask, String min, String max, Integer reversed) {
        return new DBDPFCode(1, "drv", "22 1234", position, length, unit, "7E0", "code", multiplier, divider,
            offset, "vag", mask, min, max, null, "uds", null, reversed);
    }

    @Test
    public void dtcCodeTakesLetterAndDigitFromFirstNibble() {
        // The top two bits of the first nibble pick the letter and its low two bits give the first
        // digit: B is 1011, so B and 3, and C is 1100, so U and 0.
        assertEquals("P0123", ObdResponseUtils.headerPrefix("0123"));
        assertEquals("C0ABC", ObdResponseUtils.headerPrefix("4ABC"));
        assertEquals("B3000", ObdResponseUtils.headerPrefix("B000"));
        assertEquals("U0123", ObdResponseUtils.headerPrefix("C123"));
        // A lowercase nibble gives an empty string rather than a code.
        assertEquals("", ObdResponseUtils.headerPrefix("c123"));
    }

    @Test
    public void multiFrameReplyIsJoinedAndCutToDeclaredLength() {
        // 59 02 FF + two records (01 23 45 08, C1 23 00 08): first frame 10 0B, one consecutive
        // frame padded with AA.
        String reply = "7E8100B5902FF012345\r7E82108C1230008AAAA\r\r";
        // The first frame declares 0B, eleven bytes; after the three bytes 59 02 FF eight are
        // left, so the AA padding is cut off.
        assertEquals("01234508C1230008", ObdResponseUtils.joinFrameData(10, 3, reply, "7E8"));
    }

    @Test
    public void singleFrameReplyKeepsAllItsData() {
        assertEquals("01234508", ObdResponseUtils.joinFrameData(8, 3, "7E8075902FF01234508", "7E8"));
    }

    @Test
    public void replyWithoutDataFramesGivesNull() {
        assertNull(ObdResponseUtils.joinFrameData(10, 3, "7E81003", "7E8"));
    }

    @Test
    public void valueIsMultipliedDividedOffsetAndTruncated() {
        DBDPFCode soot = value(1, 1, 5.0, 2.0, -40.0, "g", null, null, null, null);
        // 0A is 10; times 5 is 50, over 2 is 25, minus 40 is -15, shown without decimals.
        assertEquals("-15 g", ObdResponseUtils.formatValue(soot, "0A"));
    }

    @Test
    public void maskAndListPickTheTexts() {
        DBDPFCode bit = value(1, 1, null, null, null, null, "04", "off", "on", null);
        // 06 AND 04 is nonzero, so the max text shows; 03 AND 04 is zero, so the min text shows.
        assertEquals("on", ObdResponseUtils.formatValue(bit, "06"));
        assertEquals("off", ObdResponseUtils.formatValue(bit, "03"));
        DBDPFCode list = value(1, 1, null, null, null, null, "max:1;3", "idle", "regenerating", null);
        // A raw value found in the max: list picks the max text, and any other value picks the min
        // text.
        assertEquals("regenerating", ObdResponseUtils.formatValue(list, "03"));
        assertEquals("idle", ObdResponseUtils.formatValue(list, "02"));
    }

    @Test
    public void dataBytesAreSlicedAndReversedWhenAsked() {
        assertEquals("BBCC", ObdResponseUtils.extractDataBytes(value(2, 2, null, null, null, null, null, null, null, null), "AABBCCDD"));
        assertEquals("CCBB", ObdResponseUtils.extractDataBytes(value(2, 2, null, null, null, null, null, null, null, 1), "AABBCCDD"));
        // Bytes four and five are asked of a four-byte reply, so no slice is returned.
        assertNull(ObdResponseUtils.extractDataBytes(value(4, 2, null, null, null, null, null, null, null, null), "AABBCCDD"));
    }
}

package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import j0.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.ColorUtils;
import serviceMode.model.DBDPFCode;

/**
 * Shared OBD response parsing utilities.
 * Pure functions with no side effects.
 */
public abstract class ObdResponseUtils {

    /** Strings that indicate the ELM adapter returned an error or no data. */
    public static final List errorStrings = kotlin.collections.CollectionsKt.listOf(new String[]{"CAN ERROR", "NO DATA", "CANERROR", "NODATA"});

    /** Replaces the first hex character of a DTC with its letter prefix (P0 / P1 / C1 / U1…). */
    public static final String headerPrefix(String headerNibble) {
        // An empty headerNibble throws StringIndexOutOfBoundsException here. Only the first
        // character decides the prefix.
        String first = headerNibble.substring(0, 1);
        int hashCode = first.hashCode();
        // A one-character string's hashCode equals its char code, so case 48 is "0" and case 65 is
        // "A". The equals check confirms the match. Lowercase hex digits hit no case and yield "".
        switch (hashCode) {
            // The table follows the nibble's bits: the top two pick P, C, B or U and the low two
            // pick the digit. So "4" (0100) gives C0 and "D" (1101) gives U1.
            case 48:
                if (first.equals("0")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "P0");
                }
                break;
            case 49:
                if (first.equals("1")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "P1");
                }
                break;
            case 50:
                if (first.equals("2")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "P2");
                }
                break;
            case 51:
                if (first.equals("3")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "P3");
                }
                break;
            case 52:
                if (first.equals("4")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "C0");
                }
                break;
            case 53:
                if (first.equals("5")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "C1");
                }
                break;
            case 54:
                if (first.equals("6")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "C2");
                }
                break;
            case 55:
                if (first.equals("7")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "C3");
                }
                break;
            case 56:
                if (first.equals("8")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "B0");
                }
                break;
            case 57:
                if (first.equals("9")) {
                    return StringUtils.e(1, headerNibble, "substring(...)", "B1");
                }
                break;
            default:
                switch (hashCode) {
                    case 65:
                        if (first.equals("A")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "B2");
                        }
                        break;
                    case 66:
                        if (first.equals("B")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "B3");
                        }
                        break;
                    case 67:
                        if (first.equals("C")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "U0");
                        }
                        break;
                    case 68:
                        if (first.equals("D")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "U1");
                        }
                        break;
                    case 69:
                        if (first.equals("E")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "U2");
                        }
                        break;
                    case 70:
                        if (first.equals("F")) {
                            return StringUtils.e(1, headerNibble, "substring(...)", "U3");
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        // Any first character other than 0–9 or A–F falls through to the empty string, which
        // callers pass on as the code.
        return "";
    }

    /**
     * Calculates a formatted display string for a single DBDPFCode sensor response.
     * Applies scaling coefficients (multiply / divide / offset) and bitmask/range evaluation.
     *
     * @param hexValue Raw hex response without spaces (e.g. "00250A").
     */
    public static final String formatValue(DBDPFCode dpf, String hexValue) {
        double result = m4.a_2.e(ColorUtils.hexToLong(hexValue));
        Number coeff = dpf.multiplier;
        if (coeff != null) {
            double v = coeff.doubleValue();
            // Only positive multipliers and dividers are applied, so a zero or negative divider
            // never divides. The order is multiply, then divide, then add the offset: a result of
            // 10 with multiplier 5, divider 2 and offset -40 gives -15.
            if (v > 0.0d) {
                result *= v;
            }
        }
        Number coeff2 = dpf.divider;
        if (coeff2 != null) {
            double v2 = coeff2.doubleValue();
            if (v2 > 0.0d) {
                result /= v2;
            }
        }
        Number offset = dpf.offset;
        if (offset != null) {
            double v3 = offset.doubleValue();
            if (v3 != 0.0d) {
                result += v3;
            }
        }
        // The cast truncates toward zero, so 12.9 shows as 12 and -3.7 as -3. Masks and list
        // checks below use this truncated value.
        int intVal = (int) result;
        String str = dpf.unit;
        if (str == null) {
            str = "";
        }
        String displayValue = String.format("%d %s", Arrays.copyOf(new Object[]{Integer.valueOf(intVal), str}, 2));
        // When a condition is set, the unit string built above is never returned. A missing
        // trueText or falseText shows as "-".
        String mask2 = dpf.mask;
        if (mask2 != null) {
            String display = dpf.max;
            String alternate = dpf.min;
            if (!StringsKt.startsWith(mask2, "max:", false)) {
                e5.d_2.f(16);
                // Any condition not in the "max:" form is read as a hex mask and must parse as
                // hex, else NumberFormatException. Mask "04" with value 6 gives trueText; with
                // value 3 it gives falseText.
                if ((intVal & Integer.parseInt(mask2, 16)) != 0) {
                    return display != null ? display : "-";
                }
                displayValue = alternate != null ? alternate : "-";
                return displayValue;
            }
            // Drops the four characters "max:". Each listed entry is parsed as a decimal int and
            // the value must equal one of them exactly, so "max:1;3" yields trueText for 3 and
            // falseText for 2.
            String inner = mask2.substring(4);
            List<String> split = StringsKt.split(inner, new String[]{";"}, false, 0);
            ArrayList range = new ArrayList(n4.k_2.u0(split, 10));
            for (String s : split) {
                range.add(Integer.parseInt(s));
            }
            if (range.contains(intVal)) {
                return display != null ? display : "-";
            }
            displayValue = alternate != null ? alternate : "-";
            return displayValue;
        }
        return displayValue;
    }

    /**
     * Extracts the portion of a joined hex response string that corresponds to {@code dpf}
     * byte offset and length. Applies byte order reversal when required.
     *
     * @return Hex slice, or {@code null} when the response is too short.
     */
    public static final String extractDataBytes(DBDPFCode dpf, String strData) {
        // startByte is 1-based and each byte is two hex characters, so startByte 3 with byteLength
        // 2 selects characters 4 to 8. A startByte of 0 gives a negative index and substring
        // throws.
        int byteStart = (dpf.bytePosition - 1) * 2;
        int byteEnd = byteStart + (dpf.bytesLength * 2);
        if (strData.length() < byteEnd) {
            return null;
        }
        String dataBytes = strData.substring(byteStart, byteEnd);
        Integer num = dpf.reversedAnswer;
        // Only byteOrder 1 on a slice longer than one byte is reordered. A single byte is returned
        // as is.
        if (num == null || num.intValue() != 1 || dataBytes.length() <= 2) {
            return dataBytes;
        }
        List bytes = CollectionsKt.reversed(new ArrayList(StringsKt.chunked(dataBytes, 2)));
        return CollectionsKt.joinToString(bytes, "", "", "", -1, "...", null);
    }

    /**
     * Parses a multi-frame ELM327 OBD response and joins extracted data bytes into a single hex string.
     *
     * @param dataStart    Character index from which data bytes of the first frame begin.
     * @param headerOffset Value subtracted from the declared response length.
     * @param response     Raw ELM327 response; may include multiple lines and CR/LF separators.
     * @param header       Key used to split the response into frames.
     * @return Joined hex data string, or {@code null} when the response is empty or unparseable.
     */
    public static final String joinFrameData(int dataStart, int headerOffset, String response, String header) {
        String scrubbed = StringsKt.replace(StringsKt.replace(response, "\r", "", false), "\n", "", false);
        List<String> segments = StringsKt.split(scrubbed, new String[]{header}, false, 0);
        if (segments.isEmpty()) {
            return null;
        }
        String joined = "";
        int frameLen = 0;
        boolean firstFrame = false;
        for (String segment : segments) {
            // Segments of four characters or fewer carry no data and are skipped, including while
            // the first frame is still being sought.
            if (segment.length() > 4) {
                if (!firstFrame) {
                    // Characters 2–3 of the first frame hold the declared length in hex. "1014…"
                    // with headerOffset 3 gives 0x14 − 3 = 17 bytes, i.e. 34 hex characters.
                    // Non-hex here throws NumberFormatException.
                    String lenNibble = segment.substring(2, 4);
                    e5.d_2.f(16);
                    frameLen = Integer.parseInt(lenNibble, 16) - headerOffset;
                    // A first frame of fewer than 10 characters contributes no data but still
                    // sets frameLen.
                    if (segment.length() >= 10) {
                        joined = segment.substring(dataStart);
                    }
                    firstFrame = true;
                } else {
                    // Follow-on frames drop their first two characters before their data is
                    // appended.
                    String chunk = segment.substring(2);
                    joined = (joined + chunk);
                }
            }
        }
        // Characters beyond the declared length, such as padding in the last frame, are not kept.
        if (frameLen > 0 && joined.length() > frameLen * 2) {
            joined = StringsKt.take(joined, frameLen * 2);
        }
        // A declared length at or below headerOffset makes frameLen non-positive, so the whole
        // response is rejected.
        return (joined.length() <= 0 || frameLen <= 0) ? null : joined;
    }

    // The Kia/Volvo session calls the helpers above under these names.
    public static final String extractValue(DBDPFCode dpf, String strData) {
        return extractDataBytes(dpf, strData);
    }

    public static final String extractPayload(int dataStart, int headerOffset, String response, String header) {
        return joinFrameData(dataStart, headerOffset, response, header);
    }

    public static final String decodeDtc(String headerNibble) {
        return headerPrefix(headerNibble);
    }
}

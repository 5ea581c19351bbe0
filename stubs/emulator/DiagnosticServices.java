/*
 * Part of the OBD-II adapter stand-in (a device): the standard diagnostic services a control
 * module answers from its own state, UDS (ISO 14229) and KWP2000 (ISO 14230-3 on CAN), with a
 * negative response (7F service code) for what it does not support. The maker groups' formats
 * build on these.
 */
package emulator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class DiagnosticServices {

    static final int NOT_SUPPORTED = 0x11;
    static final int SUBFUNCTION_NOT_SUPPORTED = 0x12;
    static final int WRONG_LENGTH = 0x13;
    static final int OUT_OF_RANGE = 0x31;
    /** Status bits the UDS modules report (all eight). */
    static final int STATUS_AVAILABILITY = 0xFF;

    private DiagnosticServices() {
    }

    public static int[] negative(int service, int code) {
        return new int[]{0x7F, service, code};
    }

    /** UDS: session control, clear, read DTC by status mask (19 02), read data by identifier. */
    public static int[] uds(ControlModule m, int[] req) {
        int sid = req[0];
        boolean suppress = req.length > 1 && (req[1] & 0x80) != 0;
        switch (sid) {
            case 0x10:
                if (req.length != 2) return negative(sid, WRONG_LENGTH);
                if ((req[1] & 0x7F) == 0) return negative(sid, SUBFUNCTION_NOT_SUPPORTED);
                m.session = req[1] & 0x7F;
                if (suppress) return null;
                return new int[]{0x50, m.session, 0x00, 0x32, 0x01, 0xF4};
            case 0x14:
                if (req.length != 4) return negative(sid, WRONG_LENGTH);
                if ((req[1] << 16 | req[2] << 8 | req[3]) != 0xFFFFFF) return negative(sid, OUT_OF_RANGE);
                m.faults.clear();
                return new int[]{0x54};
            case 0x19:
                return readDtcInformation(m, req);
            case 0x22: {
                if (req.length < 3 || req.length % 2 == 0) return negative(sid, WRONG_LENGTH);
                List<Integer> out = new ArrayList<>();
                out.add(0x62);
                for (int i = 1; i < req.length; i += 2) {
                    int[] value = m.did(req[i] << 8 | req[i + 1]);
                    if (value == null) return negative(sid, OUT_OF_RANGE);
                    out.add(req[i]);
                    out.add(req[i + 1]);
                    for (int b : value) out.add(b);
                }
                return bytes(out);
            }
            default:
                return negative(sid, NOT_SUPPORTED);
        }
    }

    private static int[] readDtcInformation(ControlModule m, int[] req) {
        if (req.length < 2) return negative(0x19, WRONG_LENGTH);
        if ((req[1] & 0x7F) != 0x02) return negative(0x19, SUBFUNCTION_NOT_SUPPORTED);
        if (req.length != 3) return negative(0x19, WRONG_LENGTH);
        List<Integer> out = new ArrayList<>();
        out.add(0x59);
        out.add(0x02);
        out.add(STATUS_AVAILABILITY);
        for (ControlModule.Fault f : m.faults) {
            if ((f.status & req[2]) == 0) continue;
            out.add(f.code >> 8);
            out.add(f.code & 0xFF);
            out.add(f.type);
            out.add(f.status);
        }
        return bytes(out);
    }

    /**
     * KWP2000: start communication, session, clear (all groups), read status of DTC (17),
     * read DTC by status (18), read data by local identifier. Records are the
     * two-byte code and the status byte.
     */
    public static int[] kwp(ControlModule m, int[] req) {
        int sid = req[0];
        switch (sid) {
            case 0x81:
                return new int[]{0xC1, 0xEF, 0x8F};
            case 0x10:
                if (req.length != 2) return negative(sid, WRONG_LENGTH);
                m.session = req[1];
                return new int[]{0x50, req[1]};
            case 0x14:
                if (req.length != 3) return negative(sid, WRONG_LENGTH);
                if (req[1] != 0xFF) return negative(sid, OUT_OF_RANGE);
                m.faults.clear();
                return new int[]{0x54, req[1], req[2]};
            case 0x17:
            case 0x18: {
                if (req.length != (sid == 0x17 ? 3 : 4)) return negative(sid, WRONG_LENGTH);
                List<Integer> out = new ArrayList<>();
                out.add(sid + 0x40);
                out.add(m.faults.size());
                for (ControlModule.Fault f : m.faults) {
                    out.add(f.code >> 8);
                    out.add(f.code & 0xFF);
                    out.add(f.status);
                }
                return bytes(out);
            }
            case 0x21: {
                if (req.length != 2) return negative(sid, WRONG_LENGTH);
                Supplier<int[]> value = m.localIds.get(req[1]);
                return value == null ? negative(sid, OUT_OF_RANGE) : Elm327Emulator.concat(new int[]{0x61, req[1]}, value.get());
            }
            default:
                return negative(sid, NOT_SUPPORTED);
        }
    }

    static int[] bytes(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }
}

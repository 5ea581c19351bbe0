/*
 * Part of the OBD-II adapter stand-in (a device): Volvo control modules. Newer ones speak UDS
 * (DiagnosticServices) on ISO-TP, 11 or 29 bit. Older ones speak D2 on CAN: every such module
 * listens on 000FFFFE and answers on its reply identifier (00400021), a message naming the module
 * by its address (ControlModule.address) and the answer naming it too. The first byte of each
 * frame frames the message: 80 on its first frame, 40 on its last, plus 8 and the number of
 * message bytes the frame carries (CB 7A B9 F0: one frame of three bytes). D2 services: B9 read
 * identification by local identifier (F9), AE read the fault codes (EE, 17-byte records: the code,
 * the status, then counters and environment data that this stand-in keeps none of), AF clear them
 * (EF); 7F for the others.
 */
package emulator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

final class VolvoFormat implements MakerFormat {

    /** The identifier D2 modules listen on. */
    static final int D2_REQUEST = 0x000FFFFE;
    static final int D2_RECORD = 17;

    @Override
    public void fit(ControlModule module) {
        module.localIds.put(0xF0, () -> ControlModule.ascii(module.name));
    }

    @Override
    public int[] answer(ControlModule module, int[] request) {
        return module.requestId == D2_REQUEST ? d2(module, request) : DiagnosticServices.uds(module, request);
    }

    @Override
    public List<CanFrame> hear(ControlModule module, CanFrame frame) {
        if (module.requestId != D2_REQUEST) return module.isoTp(frame, request -> answer(module, request));
        List<CanFrame> out = new ArrayList<>();
        int[] d = frame.data;
        // a message in one frame (first and last), to this module, with a service
        int length = d.length > 0 ? (d[0] & 0x0F) - 8 : 0;
        if (frame.id != D2_REQUEST || length < 2 || d.length <= length || (d[0] & 0xC0) != 0xC0 || d[1] != module.address) return out;
        int[] message = Elm327Emulator.concat(new int[]{module.address}, answer(module, Elm327Emulator.slice(d, 2, 1 + length)));
        for (int i = 0; i < message.length; i += 7) {
            int n = Math.min(7, message.length - i);
            int framing = (i == 0 ? 0x80 : 0) | (i + n == message.length ? 0x40 : 0) | 8 + n;
            out.add(new CanFrame(module.replyId, Elm327Emulator.concat(new int[]{framing}, Elm327Emulator.slice(message, i, i + n))));
        }
        return out;
    }

    private static int[] d2(ControlModule m, int[] req) {
        int sid = req[0];
        if (sid != 0xB9 && sid != 0xAE && sid != 0xAF) return DiagnosticServices.negative(sid, DiagnosticServices.NOT_SUPPORTED);
        if (req.length != 2) return DiagnosticServices.negative(sid, DiagnosticServices.WRONG_LENGTH);
        if (sid == 0xB9) {
            Supplier<int[]> value = m.localIds.get(req[1]);
            return value == null ? DiagnosticServices.negative(sid, DiagnosticServices.OUT_OF_RANGE)
                    : Elm327Emulator.concat(new int[]{0xF9, req[1]}, value.get());
        }
        if (sid == 0xAF) {
            m.faults.clear();
            return new int[]{0xEF, req[1]};
        }
        int[] out = new int[2 + D2_RECORD * m.faults.size()];
        out[0] = 0xEE;
        out[1] = req[1];
        for (int i = 0; i < m.faults.size(); i++) {
            ControlModule.Fault f = m.faults.get(i);
            out[2 + D2_RECORD * i] = f.code >> 8;
            out[3 + D2_RECORD * i] = f.code & 0xFF;
            out[4 + D2_RECORD * i] = f.status;
        }
        return out;
    }
}

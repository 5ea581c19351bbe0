/*
 * Part of the OBD-II adapter stand-in (a device): Opel (GM GMLAN) control modules. A module takes
 * its requests on ISO-TP (USDT) at its request identifier and answers there on its reply
 * identifier (7E0/7E8, 241/641), except its fault records: GMLAN's read diagnostic information by
 * status mask (A9 81 mask) is answered with one unsegmented (UUDT) frame a record on 5xx (5E8,
 * 541), 81 DTChi DTClo failure-type status, ended by a record of code 0000. The clear is the OBD
 * service 04. An engine module takes that legislated OBD service only as a functional request
 * (7DF, ISO 15765-4) and refuses it when addressed alone.
 */
package emulator;

import java.util.ArrayList;
import java.util.List;

final class OpelFormat implements MakerFormat {

    static final int FUNCTIONAL = 0x7DF;

    @Override
    public int[] answer(ControlModule module, int[] request) {
        if (request[0] != 0x04) return DiagnosticServices.negative(request[0], DiagnosticServices.NOT_SUPPORTED);
        if (request.length != 1) return DiagnosticServices.negative(0x04, DiagnosticServices.WRONG_LENGTH);
        module.faults.clear();
        return new int[]{0x44};
    }

    @Override
    public List<CanFrame> hear(ControlModule module, CanFrame frame) {
        if (frame.id == FUNCTIONAL) {
            if (!module.engine) return new ArrayList<>();
            return module.isoTp(new CanFrame(module.requestId, frame.data), request -> answer(module, request));
        }
        List<CanFrame> records = new ArrayList<>();
        List<CanFrame> out = module.isoTp(frame, request -> {
            if (request[0] == 0x04 && module.engine) return DiagnosticServices.negative(0x04, DiagnosticServices.NOT_SUPPORTED);
            if (request[0] != 0xA9) return answer(module, request);
            if (request.length != 3) return DiagnosticServices.negative(0xA9, DiagnosticServices.WRONG_LENGTH);
            if (request[1] != 0x81) return DiagnosticServices.negative(0xA9, DiagnosticServices.SUBFUNCTION_NOT_SUPPORTED);
            int uudt = 0x500 | module.replyId & 0xFF;
            for (ControlModule.Fault f : module.faults) {
                if ((f.status & request[2]) != 0) records.add(new CanFrame(uudt, 0x81, f.code >> 8, f.code & 0xFF, f.type, f.status));
            }
            records.add(new CanFrame(uudt, 0x81, 0x00, 0x00, 0x00, DiagnosticServices.STATUS_AVAILABILITY));
            return null;
        });
        out.addAll(records);
        return out;
    }
}

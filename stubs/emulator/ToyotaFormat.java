/*
 * Part of the OBD-II adapter stand-in (a device): Toyota control modules. Engine modules speak UDS
 * on ISO-TP (e.g. request 7E0, reply 7E8). Body modules speak KWP2000 on CAN with extended
 * addressing: every frame either way starts with the module's address (e.g. 40 on 750/758); they
 * read their codes with service 13 (81: the codes failing now, 82: the stored ones that are not)
 * as a count and two-byte codes, and clear them with OBD service 04.
 */
package emulator;

import java.util.ArrayList;
import java.util.List;

final class ToyotaFormat implements MakerFormat {

    @Override
    public int[] answer(ControlModule module, int[] request) {
        if (!module.kwp) return DiagnosticServices.uds(module, request);
        switch (request[0]) {
            case 0x04:
                if (request.length != 1) return DiagnosticServices.negative(0x04, DiagnosticServices.WRONG_LENGTH);
                module.faults.clear();
                return new int[]{0x44};
            case 0x13: {
                if (request.length != 2) return DiagnosticServices.negative(0x13, DiagnosticServices.WRONG_LENGTH);
                if (request[1] != 0x81 && request[1] != 0x82) return DiagnosticServices.negative(0x13, DiagnosticServices.OUT_OF_RANGE);
                List<Integer> out = new ArrayList<>();
                out.add(0x53);
                out.add(0);
                for (ControlModule.Fault f : module.faults) {
                    if (((f.status & 0x01) != 0) != (request[1] == 0x81)) continue;
                    out.add(f.code >> 8);
                    out.add(f.code & 0xFF);
                    out.set(1, out.get(1) + 1);
                }
                return DiagnosticServices.bytes(out);
            }
            default:
                return DiagnosticServices.kwp(module, request);
        }
    }
}

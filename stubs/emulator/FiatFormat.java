/*
 * Part of the OBD-II adapter stand-in (a device): Fiat (Alfa Romeo, Lancia) control modules. The
 * newer ones speak UDS on 29-bit identifiers (request 18DA10F1, reply 18DAF110), the older ones
 * KWP2000 on CAN (DiagnosticServices).
 */
package emulator;

final class FiatFormat implements MakerFormat {

    @Override
    public int[] answer(ControlModule module, int[] request) {
        return module.kwp ? DiagnosticServices.kwp(module, request) : DiagnosticServices.uds(module, request);
    }
}

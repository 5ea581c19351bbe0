/*
 * Part of the OBD-II adapter stand-in (a device): Honda control modules, UDS (DiagnosticServices)
 * on ISO-TP with 29-bit identifiers, the reply identifier the request's with target and source
 * swapped (18DA10F1/18DAF110).
 */
package emulator;

final class HondaFormat implements MakerFormat {

    @Override
    public int[] answer(ControlModule module, int[] request) {
        return DiagnosticServices.uds(module, request);
    }
}

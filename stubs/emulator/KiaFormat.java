/*
 * Part of the OBD-II adapter stand-in (a device): Kia and Hyundai control modules. A module speaks
 * UDS or, in older designs, KWP2000 on CAN (DiagnosticServices), on ISO-TP with its reply
 * identifier 8 above its request identifier (7E0/7E8, 7D6/7DE).
 */
package emulator;

final class KiaFormat implements MakerFormat {

    @Override
    public int[] answer(ControlModule module, int[] request) {
        return module.kwp ? DiagnosticServices.kwp(module, request) : DiagnosticServices.uds(module, request);
    }
}

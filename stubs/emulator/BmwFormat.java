/*
 * Part of the OBD-II adapter stand-in (a device): BMW control modules. They sit behind the
 * central gateway: the tester sends on 6F1 with the module's address as first data byte (e.g. 12
 * for the engine), the module answers on 600 + its address with the tester's address F1 first
 * (extended addressing). Older modules speak KWP2000 (DiagnosticServices) and give their
 * identification with service 1A 80; newer ones speak UDS and keep it under identifier F150.
 */
package emulator;

final class BmwFormat implements MakerFormat {

    @Override
    public void fit(ControlModule module) {
        module.dids.put(0xF150, () -> ControlModule.ascii(module.name));
    }

    @Override
    public int[] answer(ControlModule module, int[] request) {
        if (!module.kwp) return DiagnosticServices.uds(module, request);
        if (request[0] != 0x1A) return DiagnosticServices.kwp(module, request);
        if (request.length != 2) return DiagnosticServices.negative(0x1A, DiagnosticServices.WRONG_LENGTH);
        if (request[1] != 0x80) return DiagnosticServices.negative(0x1A, DiagnosticServices.OUT_OF_RANGE);
        return Elm327Emulator.concat(new int[]{0x5A, 0x80}, ControlModule.ascii(module.name + " " + module.car.vin));
    }
}

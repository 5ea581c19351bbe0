/*
 * Part of the OBD-II adapter stand-in (a device): Renault control modules. A module speaks UDS or,
 * in older designs, KWP2000 on CAN (DiagnosticServices), on ISO-TP with its reply identifier 8
 * above its request identifier for the 7Ex modules (7E0/7E8) and 0x20 above for the others
 * (745/765). It takes Renault's extended session C0 (on UDS its reply suppressed) and keeps its
 * identification record under local identifier 80.
 */
package emulator;

final class RenaultFormat implements MakerFormat {

    @Override
    public void fit(ControlModule module) {
        module.localIds.put(0x80, () -> ControlModule.ascii(module.name + " " + module.car.vin));
    }
}

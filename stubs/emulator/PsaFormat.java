/*
 * Part of the OBD-II adapter stand-in (a device): PSA (Peugeot, Citroen) control modules. A module
 * speaks UDS or, in older designs, KWP2000 on CAN (DiagnosticServices), on ISO-TP with a reply
 * identifier of its own (e.g. request 752, reply 652); the UDS ones take the manufacturer session
 * 0x40 like any other (10 C0: its reply suppressed). The KWP ones keep an identification record
 * under local identifier FE (the module's name and the VIN).
 */
package emulator;

final class PsaFormat implements MakerFormat {

    @Override
    public void fit(ControlModule module) {
        module.localIds.put(0xFE, () -> ControlModule.ascii(module.name + " " + module.car.vin));
    }
}

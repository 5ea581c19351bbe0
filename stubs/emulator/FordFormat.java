/*
 * Part of the OBD-II adapter stand-in (a device): Ford control modules. A module speaks UDS or, in
 * older designs, KWP2000 on CAN (DiagnosticServices), on ISO-TP with its reply identifier 8 above
 * its request identifier (7E0/7E8, 726/72E), on the high-speed bus (HS500) or one of the
 * medium-speed ones (MS125, MS500). It keeps its part number under data identifier F188.
 */
package emulator;

final class FordFormat implements MakerFormat {

    @Override
    public void fit(ControlModule module) {
        module.dids.put(0xF188, () -> ControlModule.ascii("8M5A-12A650-" + module.name));
    }
}

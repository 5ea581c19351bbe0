/*
 * Part of the OBD-II adapter stand-in (a device): Mercedes-Benz control modules. They speak UDS
 * (DiagnosticServices), older ones on 11-bit identifiers (e.g. 7E0/7E8), newer ones on 29-bit
 * identifiers (e.g. 18DA10F1/18DAF110), and give their active diagnostic information under
 * identifier F100 (diagnostic version, supplier and a variant number, here their request id).
 */
package emulator;

final class MercedesFormat implements MakerFormat {

    @Override
    public void fit(ControlModule module) {
        module.dids.put(0xF100, () -> new int[]{0x02, 0x10, module.requestId >> 8 & 0xFF, module.requestId & 0xFF});
    }
}

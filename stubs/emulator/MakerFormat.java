/*
 * Part of the OBD-II adapter stand-in (a device): how the control modules of one maker group
 * answer diagnostic requests (their services, record layouts and data identifiers). A group with
 * its own has its own class; each is registered in MakerFormats under the group's name
 * (cars.maker_group).
 */
package emulator;

import java.util.List;

public interface MakerFormat {

    /** Gives a new module of this group the identifiers its maker fits. */
    default void fit(ControlModule module) {
    }

    /**
     * The reply to one whole request (service id first), from the module's own state; null: no
     * reply. By default the standard services: KWP2000 for a KWP module, else UDS.
     */
    default int[] answer(ControlModule module, int[] request) {
        return module.kwp ? DiagnosticServices.kwp(module, request) : DiagnosticServices.uds(module, request);
    }

    /** The frames the module sends for one frame it hears on its bus: ISO-TP unless the group has its own transport. */
    default List<CanFrame> hear(ControlModule module, CanFrame frame) {
        return module.isoTp(frame, request -> answer(module, request));
    }
}

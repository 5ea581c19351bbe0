/*
 * Part of the OBD-II adapter stand-in (a device): VAG (Volkswagen, Audi, Seat, Skoda) control
 * modules. Newer designs speak UDS on ISO-TP (DiagnosticServices), e.g. request 7E0 / reply 7E8 or
 * 713 / 77D, and name their data set under F19E. Older ones (kwp) speak KWP2000 on VW TP 2.0: the
 * tester opens a channel with a setup frame on 200 to the module's logical address (address, e.g.
 * 01 engine, 03 brakes); the module answers on 200 + address, taking the frames of the channel on
 * its request identifier and sending on the identifier the tester asked for (300). On the channel
 * a data frame starts with its opcode and sequence number: 0x and 1x want an acknowledgement
 * (B and the next sequence number), 2x and 3x not; 1x and 3x end a message, which starts with its
 * two-byte length. A0 and A3 ask for the channel's parameters (A1), A8 closes it. An engine module
 * keeps its particulate filter's values under 1234 (soot mass in 0.01 g, estimated from the
 * filter's pressure drop, which follows the engine's speed) and 1235 (km since the last
 * regeneration), computed from the running engine.
 */
package emulator;

import java.util.ArrayList;
import java.util.List;

final class VagFormat implements MakerFormat {

    /** Where testers open TP 2.0 channels. */
    static final int SETUP = 0x200;
    /** The channel's parameters as the module gives them: block size 15, then its times T1 to T4. */
    static final int[] PARAMETERS = {0xA1, 0x0F, 0x8A, 0xFF, 0x4A, 0xFF};

    /** An open TP 2.0 channel: where the module sends, its next sequence number and the message coming in. */
    static final class Channel {
        final int sendId;
        int sequence;
        final List<Integer> incoming = new ArrayList<>();

        Channel(int sendId) {
            this.sendId = sendId;
        }
    }

    @Override
    public void fit(ControlModule module) {
        module.dids.put(0xF19E, () -> ControlModule.ascii("EV_" + module.name + "_SIM"));
        module.dids.put(0x1234, () -> module.engine ? word(100 * (15 + 3 * Math.sin(module.car.runTime() / 7) + module.car.runTime() / 100)) : null);
        module.dids.put(0x1235, () -> module.engine ? word(180 + module.car.runTime() / 72) : null);
    }

    @Override
    public List<CanFrame> hear(ControlModule module, CanFrame frame) {
        if (!module.kwp) return module.isoTp(frame, request -> answer(module, request));
        List<CanFrame> out = new ArrayList<>();
        int[] d = frame.data;
        Channel channel = (Channel) module.transport;
        if (frame.id == SETUP && d.length == 7 && module.address != null && d[0] == module.address && d[1] == 0xC0) {
            // the tester leaves the module's receive identifier to it and gives its own (bit 4 of the high byte: not valid)
            channel = new Channel(d[4] | (d[5] & 0x07) << 8);
            module.transport = channel;
            out.add(new CanFrame(SETUP + module.address, 0x00, 0xD0, channel.sendId & 0xFF, channel.sendId >> 8,
                    module.requestId & 0xFF, module.requestId >> 8, d[6]));
        } else if (channel != null && frame.id == module.requestId && d.length > 0) {
            int opcode = d[0];
            if (opcode == 0xA0 || opcode == 0xA3) {
                out.add(new CanFrame(channel.sendId, PARAMETERS));
            } else if (opcode == 0xA8) {
                module.transport = null;
                out.add(new CanFrame(channel.sendId, 0xA8));
            } else if (opcode >> 4 <= 3) {
                for (int i = 1; i < d.length; i++) channel.incoming.add(d[i]);
                if (opcode >> 4 <= 1) out.add(new CanFrame(channel.sendId, 0xB0 | (opcode + 1) & 0x0F));
                if ((opcode >> 4 & 1) == 1) {
                    int[] message = DiagnosticServices.bytes(channel.incoming);
                    channel.incoming.clear();
                    int length = message.length >= 2 ? message[0] << 8 | message[1] : 0;
                    if (length > 0 && message.length >= 2 + length) send(out, channel, answer(module, Elm327Emulator.slice(message, 2, 2 + length)));
                }
            }
        }
        return out;
    }

    /** A message on the channel: its length, then frames of 7 bytes; the last one wants the acknowledgement. */
    private static void send(List<CanFrame> out, Channel channel, int[] answer) {
        if (answer == null) return;
        int[] message = Elm327Emulator.concat(new int[]{answer.length >> 8, answer.length & 0xFF}, answer);
        for (int i = 0; i < message.length; i += 7) {
            int opcode = i + 7 >= message.length ? 0x10 : 0x20;
            out.add(new CanFrame(channel.sendId, Elm327Emulator.concat(new int[]{opcode | channel.sequence++ & 0x0F},
                    Elm327Emulator.slice(message, i, Math.min(i + 7, message.length)))));
        }
    }

    private static int[] word(double value) {
        int w = (int) value;
        return new int[]{w >> 8 & 0xFF, w & 0xFF};
    }
}

/*
 * Part of the OBD-II adapter stand-in (a device): one control module of the simulated car. It sits
 * on one bus, listens on its request identifier (and extended address, where its maker uses one),
 * answers on its reply identifier and keeps its own state: fault table, diagnostic session, data
 * and local identifiers (computed when asked). Its link layer is ISO 15765-2 (segmentation with
 * flow control); what it answers is its maker group's MakerFormat.
 */
package emulator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class ControlModule {

    /** A stored fault: the two-byte SAE code, the failure type byte (UDS) and the status byte. */
    public static final class Fault {
        public final int code;
        public final int type;
        public final int status;

        public Fault(String code, int type, int status) {
            int[] bytes = SimulatedCar.encodeDtc(code);
            this.code = bytes[0] << 8 | bytes[1];
            this.type = type;
            this.status = status;
        }
    }

    public final SimulatedCar car;
    public final MakerFormat format;
    public final String name;
    public final int requestId;
    public final int replyId;
    /** Bus line and speed as Elm327Emulator.bus() names them: HS500, MS125, SW33 ... */
    public String bus = "HS500";
    /** Extended addressing: first data byte of the requests it takes and of its replies (null: normal addressing). */
    public Integer address;
    public Integer replyAddress;
    /** Speaks KWP2000 on CAN instead of UDS. */
    public boolean kwp;
    /** An engine module also answers the OBD data identifiers F4xx from the running engine. */
    public boolean engine;
    public int session = 1;
    public final List<Fault> faults = new ArrayList<>();
    /** UDS data identifiers (service 22) and KWP local identifiers (service 21). */
    public final Map<Integer, Supplier<int[]>> dids = new HashMap<>();
    public final Map<Integer, Supplier<int[]>> localIds = new HashMap<>();
    /** State of the group's own transport, where its format has one (MakerFormat.hear). */
    public Object transport;

    // ISO-TP: a request being reassembled, and reply frames held back until flow control allows them.
    private int[] incoming;
    private int received;
    private final Deque<int[]> held = new ArrayDeque<>();

    public ControlModule(SimulatedCar car, MakerFormat format, String name, int requestId, int replyId) {
        this.car = car;
        this.format = format;
        this.name = name;
        this.requestId = requestId;
        this.replyId = replyId;
        dids.put(0xF186, () -> new int[]{session});
        dids.put(0xF190, () -> ascii(car.vin));
    }

    public synchronized ControlModule addFault(String code, int type, int status) {
        faults.add(new Fault(code, type, status));
        return this;
    }

    /** Value of a data identifier, or null when the module has none by that number. */
    public int[] did(int id) {
        Supplier<int[]> value = dids.get(id);
        if (value != null) return value.get();
        return engine && id >> 8 == 0xF4 ? car.pidData(id & 0xFF) : null;
    }

    synchronized List<CanFrame> hear(CanFrame frame) {
        return format.hear(this, frame);
    }

    /**
     * ISO-TP on the module's side: a single frame or a first frame plus consecutive frames (which it
     * invites with flow control) make a request for service; the answer goes out as a single frame
     * (unpadded) or as a first frame whose consecutive frames follow the tester's flow control.
     */
    public List<CanFrame> isoTp(CanFrame frame, Function<int[], int[]> service) {
        List<CanFrame> out = new ArrayList<>();
        int skip = address != null ? 1 : 0;
        int[] d = frame.data;
        if (frame.id != requestId || d.length <= skip || (address != null && d[0] != address)) return out;
        int pci = d[skip];
        switch (pci >> 4) {
            case 0:
                int length = pci & 0x0F;
                if (length > 0 && d.length > skip + length) {
                    held.clear();
                    send(out, service.apply(Elm327Emulator.slice(d, skip + 1, skip + 1 + length)));
                }
                break;
            case 1:
                if (d.length < skip + 2) break;
                incoming = new int[(pci & 0x0F) << 8 | d[skip + 1]];
                received = 0;
                take(Elm327Emulator.slice(d, skip + 2, d.length));
                out.add(frame(0x30, 0x00, 0x00));
                break;
            case 2:
                if (incoming == null) break;
                take(Elm327Emulator.slice(d, skip + 1, d.length));
                if (received == incoming.length) {
                    int[] request = incoming;
                    incoming = null;
                    send(out, service.apply(request));
                }
                break;
            case 3:
                // continue to send (status 0): a block of that many frames, 0 meaning all of them
                int block = d.length > skip + 1 ? d[skip + 1] : 0;
                for (int n = 0; (pci & 0x0F) == 0 && !held.isEmpty() && (block == 0 || n < block); n++) {
                    out.add(frame(held.poll()));
                }
                break;
            default:
                break;
        }
        return out;
    }

    private void take(int[] bytes) {
        int n = Math.min(bytes.length, incoming.length - received);
        System.arraycopy(bytes, 0, incoming, received, n);
        received += n;
    }

    private void send(List<CanFrame> out, int[] message) {
        if (message == null) return;
        int room = replyAddress != null ? 6 : 7;
        if (message.length <= room) {
            out.add(frame(Elm327Emulator.concat(new int[]{message.length}, message)));
            return;
        }
        out.add(frame(Elm327Emulator.concat(new int[]{0x10 | message.length >> 8, message.length & 0xFF},
                Elm327Emulator.slice(message, 0, room - 1))));
        int seq = 1;
        for (int i = room - 1; i < message.length; i += room, seq++) {
            held.add(Elm327Emulator.concat(new int[]{0x20 | seq & 0x0F},
                    Elm327Emulator.slice(message, i, Math.min(i + room, message.length))));
        }
    }

    /** A frame from this module: its reply identifier, the reply address first where it uses one. */
    public CanFrame frame(int... bytes) {
        return new CanFrame(replyId, replyAddress != null ? Elm327Emulator.concat(new int[]{replyAddress}, bytes) : bytes);
    }

    static int[] ascii(String text) {
        int[] bytes = new int[text.length()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = text.charAt(i);
        return bytes;
    }
}

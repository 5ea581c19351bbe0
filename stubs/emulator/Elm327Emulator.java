/*
 * Stand-in for an ELM327-style OBD-II adapter (a device). Commands arrive as text ending in '\r';
 * each answer ends with the '>' prompt. It keeps the adapter settings (echo, line feeds, spaces,
 * headers, protocol, CAN auto-formatting, timing, voltage calibration), answers the AT commands the app
 * sends, and passes OBD requests to its SimulatedCar, framing the answers as the selected
 * protocol would (CAN 11/29 bit with PCI bytes, or the 3-byte legacy header plus checksum).
 * Once a header is set (AT SH) on a CAN protocol, a request is one frame on the car's bus: its
 * control modules hear it, the adapter sends flow control for their first frames (AT FC) and
 * shows the frames that pass its receive filter (AT CF / CM, CEA with AT TA), raw with CAF0.
 */
package emulator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Elm327Emulator {

    static final String VERSION = "ELM327 v1.5";
    static final String[] PROTOCOL_NAMES = {"AUTO", "SAE J1850 PWM", "SAE J1850 VPW", "ISO 9141-2",
            "ISO 14230-4 (KWP 5BAUD)", "ISO 14230-4 (KWP FAST)", "ISO 15765-4 (CAN 11/500)",
            "ISO 15765-4 (CAN 29/500)", "ISO 15765-4 (CAN 11/250)", "ISO 15765-4 (CAN 29/250)"};
    /** AT commands that only change bus settings the simulated bus does not need: answered OK. */
    static final String[] SETTINGS = {"AL", "NL", "ST", "AT", "SH", "CRA", "CF", "CM", "FC", "PB", "PP",
            "CE", "TA", "PC", "D", "M0", "M1", "IB", "KW", "SW", "WM", "BI", "R0", "R1", "V0", "V1"};

    public final SimulatedCar car;
    boolean echo, linefeeds, spaces, headers, autoFormat;
    int protocol;
    boolean automatic;
    /** Protocol found by the last search in automatic mode, 0 while none. */
    int activeProtocol;
    String voltage;
    /** CAN: header, receive filter and mask, flow control header, CAN extended address (null: not set). */
    Integer header, filter, mask, fcHeader, extAddress;
    int[] fcData;
    int fcMode, testerAddress;
    /** User CAN protocol B: options byte, divisor of 500 kbit/s and line (AT PB, AT PP 2C/2D, VT SET_CAN). */
    int userOptions, userDivisor;
    String userLine;
    /** Single-wire CAN, 33.3 kbit/s (STP 63). */
    boolean singleWire;
    /** Timing: the wait for answers in units of 4 ms (AT ST), shortened by adaptive timing (AT AT 1, 2) to what the bus needs. */
    int timeout;
    boolean adaptive;
    /** Voltage calibration (AT CV): the factor between the car's voltage and what AT RV reads. */
    double voltageScale = 1;

    public Elm327Emulator(SimulatedCar car) {
        this.car = car;
        reset();
    }

    final void reset() {
        echo = true;
        linefeeds = false;
        spaces = true;
        headers = false;
        autoFormat = true;
        protocol = 0;
        automatic = true;
        activeProtocol = 0;
        header = filter = mask = fcHeader = extAddress = null;
        fcData = null;
        fcMode = 0;
        testerAddress = 0xF1;
        userOptions = 0xE0;
        userDivisor = 1;
        userLine = "HS";
        singleWire = false;
        timeout = 0x32;
        adaptive = true;
    }

    /** Answers one command line (without its '\r'), including the echo and the final prompt. */
    public synchronized String handle(String line) {
        String command = line.replace(" ", "").toUpperCase(Locale.ROOT);
        String eol = linefeeds ? "\r\n" : "\r";
        StringBuilder out = new StringBuilder();
        if (echo) out.append(line).append(eol);
        List<String> lines = command.startsWith("AT") ? atCommand(command.substring(2)) : request(command);
        for (String l : lines) out.append(l).append(eol);
        return out.append(eol).append('>').toString();
    }

    List<String> atCommand(String cmd) {
        List<String> out = new ArrayList<>();
        if (cmd.equals("Z") || cmd.equals("WS")) {
            reset();
            out.add("");
            out.add(VERSION);
        } else if (cmd.equals("I")) {
            out.add(VERSION);
        } else if (cmd.matches("(SH|CF|CM|FCSH)[0-9A-F]{3,8}")) {
            int prefix = cmd.startsWith("FCSH") ? 4 : 2;
            Integer value = Integer.parseUnsignedInt(cmd.substring(prefix), 16);
            if (cmd.startsWith("SH")) header = value;
            else if (cmd.startsWith("CF")) filter = value;
            else if (cmd.startsWith("CM")) mask = value;
            else fcHeader = value;
        } else if (cmd.matches("FCSD([0-9A-F]{2}){1,5}")) {
            fcData = bytes(cmd.substring(4));
        } else if (cmd.matches("FCSM[0-2]")) {
            fcMode = cmd.charAt(4) - '0';
        } else if (cmd.matches("CEA([0-9A-F]{2})?")) {
            extAddress = cmd.length() > 3 ? Integer.parseInt(cmd.substring(3), 16) : null;
        } else if (cmd.matches("TA[0-9A-F]{2}")) {
            testerAddress = Integer.parseInt(cmd.substring(2), 16);
        } else if (cmd.matches("PB[0-9A-F]{4}")) {
            userOptions = Integer.parseInt(cmd.substring(2, 4), 16);
            userDivisor = Integer.parseInt(cmd.substring(4), 16);
        } else if (cmd.matches("PP2[CD]SV[0-9A-F]{2}")) {
            int value = Integer.parseInt(cmd.substring(6), 16);
            if (cmd.charAt(3) == 'C') userOptions = value;
            else userDivisor = value;
        } else if (cmd.matches("ST[0-9A-F]{2}")) {
            timeout = cmd.equals("ST00") ? 0x32 : Integer.parseInt(cmd.substring(2), 16);
        } else if (cmd.matches("AT[0-2]")) {
            adaptive = !cmd.endsWith("0");
        } else if (cmd.matches("E[01]")) {
            echo = cmd.endsWith("1");
        } else if (cmd.matches("L[01]")) {
            linefeeds = cmd.endsWith("1");
        } else if (cmd.matches("S[01]")) {
            spaces = cmd.endsWith("1");
        } else if (cmd.matches("H[01]")) {
            headers = cmd.endsWith("1");
        } else if (cmd.matches("CAF[01]")) {
            autoFormat = cmd.endsWith("1");
        } else if (cmd.matches("(SP|TP)A?[0-9A-C]")) {
            protocol = Character.digit(cmd.charAt(cmd.length() - 1), 16);
            automatic = protocol == 0 || cmd.contains("A");
            activeProtocol = 0;
            singleWire = false;
        } else if (cmd.equals("DPN")) {
            int p = currentProtocol();
            return list((automatic ? "A" : "") + Integer.toHexString(p).toUpperCase(Locale.ROOT));
        } else if (cmd.equals("DP")) {
            int p = currentProtocol();
            return list((automatic ? "AUTO, " : "") + (p < PROTOCOL_NAMES.length ? PROTOCOL_NAMES[p] : "?"));
        } else if (cmd.equals("RV")) {
            return list(String.format(Locale.ROOT, "%.1fV", car.batteryVoltage * voltageScale));
        } else if (cmd.equals("CV0000")) {
            voltageScale = 1;
        } else if (cmd.matches("CV\\d{4}")) {
            // the voltage measured now reads as dd.dd V from here on
            voltageScale = Integer.parseInt(cmd.substring(2)) / 100.0 / car.batteryVoltage;
        } else if (isSetting(cmd)) {
            // accepted, no effect on the simulated bus
        } else {
            return list("?");
        }
        if (out.isEmpty()) out.add("OK");
        return out;
    }

    private static boolean isSetting(String cmd) {
        for (String s : SETTINGS) if (cmd.startsWith(s)) return true;
        return false;
    }

    int currentProtocol() {
        return activeProtocol != 0 ? activeProtocol : protocol;
    }

    /** Adapter extensions: vLinker's VT SET_CAN (user protocol B's options, speed and line) and OBDLink's STP 63 (single-wire CAN). */
    List<String> vendor(String cmd) {
        Matcher m = Pattern.compile("VTSET_CANB,([0-9A-F]{2}),([0-9A-F]{2}),(HS|MS)_CAN").matcher(cmd);
        if (m.matches()) {
            userOptions = Integer.parseInt(m.group(1), 16);
            userDivisor = Integer.parseInt(m.group(2), 16);
            userLine = m.group(3);
        } else if (cmd.equals("STP63")) {
            singleWire = true;
        } else {
            return list("?");
        }
        return list("OK");
    }

    /** An OBD request in hex: mode byte then parameters. */
    List<String> request(String cmd) {
        // a single digit after the bytes: the number of answers to wait for, no more
        boolean counted = cmd.matches("([0-9A-F]{2})+[0-9A-F]");
        if (counted) cmd = cmd.substring(0, cmd.length() - 1);
        if (!cmd.matches("([0-9A-F]{2})+")) return cmd.matches("(VT|ST).*") ? vendor(cmd) : list("?");
        int[] req = bytes(cmd);
        if (header != null && busProtocol() >= 6) return busRequest(req, counted);
        if (!autoFormat && req.length > 1) {
            // Without CAN auto-formatting the request carries its own PCI byte.
            int[] body = new int[req.length - 1];
            System.arraycopy(req, 1, body, 0, body.length);
            req = body;
        }
        List<String> out = new ArrayList<>();
        if (activeProtocol == 0) {
            if (protocol == car.protocol) {
                activeProtocol = protocol;
            } else if (automatic) {
                // the search tries the protocols until the car answers
                out.add("SEARCHING...");
                activeProtocol = car.protocol;
            } else {
                return list(protocol >= 6 ? "CAN ERROR" : "UNABLE TO CONNECT");
            }
        }
        int[] answer = answer(req);
        if (answer == null) {
            out.add("NO DATA");
            return out;
        }
        out.addAll(frame(answer, req[0] == 0x09 || req[0] == 0x03 || req[0] == 0x07 || req[0] == 0x0A));
        return out;
    }

    int busProtocol() {
        return protocol != 0 ? protocol : car.protocol;
    }

    /** The bus the adapter is on: line and speed, as ControlModule.bus names them. */
    String bus() {
        int p = busProtocol();
        if (singleWire) return "SW33";
        if (p >= 11) return userLine + 500 / Math.max(1, userDivisor);
        return "HS" + (p == 8 || p == 9 ? 250 : 500);
    }

    boolean extendedIds() {
        int p = busProtocol();
        return !singleWire && (p == 7 || p == 9 || p >= 11 && (userOptions & 0x80) == 0);
    }

    /**
     * One frame on the bus to the header; what the modules send back passes the receive filter.
     * Without adaptive timing the adapter waits its whole timeout for more answers, unless told how many.
     */
    List<String> busRequest(int[] bytes, boolean counted) {
        boolean ext = extendedIds();
        // a user protocol without ISO 15765 formatting (AT PB C0 xx) sends the bytes as they are
        boolean iso15765 = busProtocol() < 11 || singleWire || (userOptions & 0x07) == 1;
        int[] data = autoFormat && iso15765 ? concat(new int[]{bytes.length}, bytes) : bytes;
        if (extAddress != null) data = concat(new int[]{extAddress}, data);
        String bus = bus();
        List<ControlModule> nodes = new ArrayList<>();
        for (ControlModule m : car.modules) if (m.bus.equals(bus) && m.requestId > 0x7FF == ext) nodes.add(m);
        // no node on this bus to acknowledge the frame
        if (nodes.isEmpty()) return list("CAN ERROR");
        Deque<CanFrame> sent = new ArrayDeque<>();
        sent.add(onBus(header & (ext ? 0x1FFFFFFF : 0x7FF), data));
        List<String> lines = new ArrayList<>();
        // the PCI follows an extended address: the adapter's (CEA), or one the tester writes itself,
        // which then leads its flow control data too (FC SD 40 30 00 00)
        int skip = extAddress != null || fcMode != 0 && fcData != null && fcData[0] >> 4 != 3 ? 1 : 0;
        while (!sent.isEmpty()) {
            CanFrame frame = sent.poll();
            for (ControlModule m : nodes) {
                for (CanFrame f : m.hear(frame)) {
                    if (!accepts(f)) continue;
                    int pci = f.data.length > skip ? f.data[skip] : 0;
                    if (pci >> 4 == 1) sent.add(flowControl(f));
                    String id = String.format(ext ? "%08X" : "%03X", f.id);
                    lines.add(canLine(id, f.data, pci >> 4 != 0, pci >> 4 == 2 ? pci & 0x0F : 0));
                }
            }
        }
        if (!adaptive && !counted) {
            try {
                Thread.sleep(timeout * 4L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return lines.isEmpty() ? list("NO DATA") : lines;
    }

    boolean accepts(CanFrame f) {
        if (extAddress != null && (f.data.length == 0 || f.data[0] != testerAddress)) return false;
        int m = mask != null ? mask : 0x1FFFFFFF;
        return filter == null || (f.id & m) == (filter & m);
    }

    /** Flow control for a module's first frame: user header and data (FC SM 1, 2) or reply id - 8 / swapped 29-bit id. */
    CanFrame flowControl(CanFrame first) {
        int id = fcMode == 1 && fcHeader != null ? fcHeader
                : first.id <= 0x7FF ? first.id - 8 : first.id & 0xFFFF0000 | (first.id & 0xFF) << 8 | first.id >> 8 & 0xFF;
        int[] data = fcMode != 0 && fcData != null ? fcData : new int[]{0x30, 0x00, 0x00};
        return onBus(id, fcMode == 0 && extAddress != null ? concat(new int[]{extAddress}, data) : data);
    }

    /** A frame the adapter sends: ISO 15765-4 (protocols 6 to 9) has 8 data bytes a frame, so it pads with 00. */
    CanFrame onBus(int id, int[] data) {
        return new CanFrame(id, busProtocol() <= 9 && data.length < 8 ? concat(data, new int[8 - data.length]) : data);
    }

    /** The ECU's positive answer (service id + 0x40 first), or null for no answer. */
    int[] answer(int[] req) {
        int mode = req[0];
        int pid = req.length > 1 ? req[1] : -1;
        int[] data;
        switch (mode) {
            case 0x01:
                if (pid < 0) return null;
                data = car.pidData(pid);
                return data == null ? null : concat(new int[]{0x41, pid}, data);
            case 0x02:
                if (pid < 0) return null;
                data = car.freezeFrameData(pid);
                return data == null ? null : concat(new int[]{0x42, pid, req.length > 2 ? req[2] : 0}, data);
            case 0x03: case 0x07: case 0x0A: {
                List<String> codes = car.dtcs(mode);
                int[] out = new int[1 + codes.size() * 2];
                out[0] = mode + 0x40;
                for (int i = 0; i < codes.size(); i++) {
                    int[] c = SimulatedCar.encodeDtc(codes.get(i));
                    out[1 + 2 * i] = c[0];
                    out[2 + 2 * i] = c[1];
                }
                return out;
            }
            case 0x04:
                car.clearDtcs();
                return new int[]{0x44};
            case 0x09:
                if (pid < 0) return null;
                data = car.vehicleInfo(pid);
                return data == null ? null : concat(new int[]{0x49, pid}, data);
            default:
                return null;
        }
    }

    /** Splits an answer into the frames (CAN) or messages (legacy) and formats each line. */
    List<String> frame(int[] msg, boolean counted) {
        List<String> lines = new ArrayList<>();
        int p = currentProtocol();
        if (p >= 6) {
            // ISO 15765: DTC answers carry a count byte after the service id on CAN.
            if (counted && msg[0] != 0x49) {
                int[] withCount = new int[msg.length + 1];
                withCount[0] = msg[0];
                withCount[1] = (msg.length - 1) / 2;
                System.arraycopy(msg, 1, withCount, 2, msg.length - 1);
                msg = withCount;
            } else if (msg[0] == 0x49 && msg[1] != 0x00) {
                msg = insert(msg, 2, 0x01);
            }
            String id = (p == 6 || p == 8) ? "7E8" : "18DAF110";
            if (msg.length <= 7) {
                lines.add(canLine(id, concat(new int[]{msg.length}, msg), false));
                return lines;
            }
            if (!headers && autoFormat) lines.add(String.format("%03X", msg.length));
            int[] first = concat(new int[]{0x10 | (msg.length >> 8), msg.length & 0xFF}, slice(msg, 0, 6));
            lines.add(canLine(id, first, true) );
            int seq = 1;
            for (int i = 6; i < msg.length; i += 7, seq++) {
                int[] chunk = new int[8];
                chunk[0] = 0x20 | (seq & 0x0F);
                int[] part = slice(msg, i, Math.min(i + 7, msg.length));
                System.arraycopy(part, 0, chunk, 1, part.length);
                lines.add(canLine(id, chunk, true, seq));
            }
            return lines;
        }
        // Legacy protocols: messages of at most 7 data bytes, 3-byte header and a checksum.
        if (counted && msg[0] != 0x49) {
            int per = 3;
            int codes = (msg.length - 1) / 2;
            for (int i = 0; i == 0 || i < codes; i += per) {
                int[] m = new int[1 + per * 2];
                m[0] = msg[0];
                for (int j = 0; j < per * 2 && 1 + i * 2 + j < msg.length; j++) m[1 + j] = msg[1 + i * 2 + j];
                lines.add(legacyLine(m));
            }
        } else if (msg[0] == 0x49 && msg[1] == 0x02) {
            int[] vin = new int[20];
            System.arraycopy(msg, 2, vin, 20 - (msg.length - 2), msg.length - 2);
            for (int n = 0; n < 5; n++) lines.add(legacyLine(concat(new int[]{0x49, 0x02, n + 1}, slice(vin, n * 4, n * 4 + 4))));
        } else {
            lines.add(legacyLine(msg[0] == 0x49 ? insert(msg, 2, 0x01) : msg));
        }
        return lines;
    }

    private String canLine(String id, int[] frame, boolean multi) {
        return canLine(id, frame, multi, 0);
    }

    private String canLine(String id, int[] frame, boolean multi, int seq) {
        if (!headers) {
            if (multi && autoFormat) return Integer.toHexString(seq & 0x0F).toUpperCase(Locale.ROOT) + ":" + (spaces ? " " : "") + hex(slice(frame, seq == 0 ? 2 : 1, frame.length));
            return hex(autoFormat ? slice(frame, 1, frame.length) : frame);
        }
        String head = id.length() == 3 || !spaces ? id : id.replaceAll("(..)(?!$)", "$1 ");
        return head + (spaces ? " " : "") + hex(frame);
    }

    private String legacyLine(int[] data) {
        int[] header = {0x48, 0x6B, 0x10};
        int sum = 0;
        for (int b : header) sum += b;
        for (int b : data) sum += b;
        int[] line = headers ? concat(concat(header, data), new int[]{sum & 0xFF}) : data;
        return hex(line);
    }

    String hex(int[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int b : bytes) {
            if (sb.length() > 0 && spaces) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    static int[] bytes(String hex) {
        int[] out = new int[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    static int[] concat(int[] a, int[] b) {
        int[] r = new int[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static int[] slice(int[] a, int from, int to) {
        int[] r = new int[Math.max(0, to - from)];
        System.arraycopy(a, from, r, 0, r.length);
        return r;
    }

    static int[] insert(int[] a, int at, int value) {
        return concat(concat(slice(a, 0, at), new int[]{value}), slice(a, at, a.length));
    }

    private static List<String> list(String s) {
        List<String> l = new ArrayList<>();
        l.add(s);
        return l;
    }
}

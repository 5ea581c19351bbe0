/*
 * Stand-in for the car behind an ELM327-style OBD-II adapter (the device the app talks to). It
 * keeps its own engine state, PID table and fault tables, and answers OBD-II service requests
 * (modes 01, 02, 03, 04, 07, 09 and 0A) from them. Elm327Emulator puts the answers on the wire.
 * Its control modules (ControlModule) answer the service-mode requests on the CAN bus.
 */
package emulator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SimulatedCar {

    /** ELM327 protocol number the car's ECU speaks: 6 = ISO 15765-4 CAN 11 bit 500 kbaud. */
    public int protocol = 6;
    public String vin = "WSIMCAR0123456789";
    /** OBD standard byte of PID 1C: 6 = EOBD. */
    public int obdStandard = 6;
    public double batteryVoltage = 12.6;

    public final List<String> storedDtcs = new ArrayList<>();
    public final List<String> pendingDtcs = new ArrayList<>();
    public final List<String> permanentDtcs = new ArrayList<>();
    /** PID values captured when the first stored code was set, and that code. */
    public final Map<Integer, int[]> freezeFrame = new TreeMap<>();
    public String freezeFrameDtc;
    /** Readiness monitors that have not completed since the last clear (byte D of PID 01). */
    public int incompleteMonitors = 0x00;

    public final List<ControlModule> modules = new ArrayList<>();

    private final long startTime = System.currentTimeMillis();
    private final Map<Integer, int[]> fixedValues = new LinkedHashMap<>();

    /** Supported spark-ignition monitors (byte C of PID 01): catalyst, evap, O2 sensor, O2 heater. */
    static final int SUPPORTED_MONITORS = 0x01 | 0x04 | 0x20 | 0x40;

    /** Adds a control module of maker group (cars.maker_group) that listens on requestId and answers on replyId. */
    public ControlModule addModule(String group, String name, int requestId, int replyId) {
        ControlModule module = new ControlModule(this, MakerFormats.of(group), name, requestId, replyId);
        module.format.fit(module);
        modules.add(module);
        return module;
    }

    /** Sets a mode 01 PID to fixed data bytes, overriding the engine model (and adding the PID). */
    public void setPid(int pid, int... bytes) {
        fixedValues.put(pid, bytes);
    }

    /** Sets a stored code (with the MIL on) and its permanent twin; the first one freezes a frame. */
    public synchronized void addFault(String code) {
        if (!storedDtcs.contains(code)) storedDtcs.add(code);
        if (!permanentDtcs.contains(code)) permanentDtcs.add(code);
        if (freezeFrameDtc == null) {
            freezeFrameDtc = code;
            for (int pid : new int[]{0x04, 0x05, 0x0C, 0x0D, 0x11}) freezeFrame.put(pid, pidData(pid));
        }
    }

    public synchronized void addPending(String code) {
        if (!pendingDtcs.contains(code)) pendingDtcs.add(code);
    }

    /** Seconds the engine has been running, which drives the engine model. */
    double runTime() {
        return (System.currentTimeMillis() - startTime) / 1000.0;
    }

    /** Data bytes of mode 01 PID pid, or null when the car does not support it. */
    public synchronized int[] pidData(int pid) {
        int[] fixed = fixedValues.get(pid);
        if (fixed != null) return fixed;
        double t = runTime();
        int rpm = (int) (850 + 650 * (1 + Math.sin(t / 7.0)));
        int speed = (int) (40 + 30 * Math.sin(t / 11.0));
        switch (pid) {
            case 0x00: case 0x20: case 0x40: return bitmap(pid);
            case 0x01: {
                int a = (storedDtcs.isEmpty() ? 0 : 0x80) | Math.min(storedDtcs.size(), 0x7F);
                // B: misfire, fuel system and components monitors supported and complete.
                return new int[]{a, 0x07, SUPPORTED_MONITORS, incompleteMonitors & SUPPORTED_MONITORS};
            }
            case 0x03: return new int[]{0x02, 0x00};
            case 0x04: return new int[]{(int) Math.round((20 + rpm / 100.0) * 255 / 100)};
            case 0x05: return new int[]{Math.min(90, 20 + (int) t / 4) + 40};
            case 0x06: return new int[]{0x80 + (int) (4 * Math.sin(t))};
            case 0x07: return new int[]{0x82};
            case 0x0B: return new int[]{30 + rpm / 100};
            case 0x0C: { int v = rpm * 4; return new int[]{v >> 8, v & 0xFF}; }
            case 0x0D: return new int[]{speed};
            case 0x0E: return new int[]{(int) ((10 + 64) * 2)};
            case 0x0F: return new int[]{25 + 40};
            case 0x10: { int v = rpm * 2; return new int[]{v >> 8, v & 0xFF}; }
            case 0x11: return new int[]{(int) Math.round((12 + rpm / 150.0) * 255 / 100)};
            case 0x13: return new int[]{0x03};
            case 0x14: return new int[]{(int) (90 + 80 * Math.sin(t * 3)) & 0xFF, 0x80};
            case 0x15: return new int[]{0x5A, 0xFF};
            case 0x1C: return new int[]{obdStandard};
            case 0x1F: { int v = (int) t; return new int[]{(v >> 8) & 0xFF, v & 0xFF}; }
            case 0x21: return new int[]{0x00, 0x00};
            case 0x2F: return new int[]{0xA0};
            case 0x33: return new int[]{101};
            case 0x42: { int v = (int) Math.round(batteryVoltage * 1000); return new int[]{v >> 8, v & 0xFF}; }
            case 0x46: return new int[]{18 + 40};
            default: return null;
        }
    }

    /** Supported-PID bitmap for PIDs base+1..base+32, computed from what pidData answers. */
    int[] bitmap(int base) {
        long bits = 0;
        for (int i = 1; i <= 32; i++) {
            int pid = base + i;
            boolean supported = i == 32 ? hasPidAbove(pid) : pidData(pid) != null;
            if (supported) bits |= 1L << (32 - i);
        }
        return new int[]{(int) (bits >> 24) & 0xFF, (int) (bits >> 16) & 0xFF, (int) (bits >> 8) & 0xFF, (int) bits & 0xFF};
    }

    private boolean hasPidAbove(int base) {
        for (int pid = base; pid <= base + 0x20 && pid <= 0xFF; pid++) {
            if ((pid & 0x1F) != 0 && pidData(pid) != null) return true;
        }
        for (int pid : fixedValues.keySet()) if (pid >= base) return true;
        return false;
    }

    /** Freeze frame (mode 02) data for PID pid of frame 0, or null. */
    public synchronized int[] freezeFrameData(int pid) {
        if (freezeFrameDtc == null) return null;
        if (pid == 0x02) return encodeDtc(freezeFrameDtc);
        if (pid == 0x00) {
            long bits = 1L << (32 - 2);
            for (int p : freezeFrame.keySet()) if (p >= 1 && p <= 32) bits |= 1L << (32 - p);
            return new int[]{(int) (bits >> 24) & 0xFF, (int) (bits >> 16) & 0xFF, (int) (bits >> 8) & 0xFF, (int) bits & 0xFF};
        }
        return freezeFrame.get(pid);
    }

    public synchronized List<String> dtcs(int mode) {
        return new ArrayList<>(mode == 0x03 ? storedDtcs : mode == 0x07 ? pendingDtcs : permanentDtcs);
    }

    /** Mode 04: stored and pending codes, the freeze frame and the readiness results go. */
    public synchronized void clearDtcs() {
        storedDtcs.clear();
        pendingDtcs.clear();
        freezeFrame.clear();
        freezeFrameDtc = null;
        incompleteMonitors = SUPPORTED_MONITORS;
    }

    /** Two bytes of a code such as "P0133": P/C/B/U in the top two bits, then four digits. */
    public static int[] encodeDtc(String code) {
        int system = "PCBU".indexOf(Character.toUpperCase(code.charAt(0)));
        int value = Integer.parseInt(code.substring(1), 16) | (system << 14);
        return new int[]{value >> 8, value & 0xFF};
    }

    /** Mode 09 data for info type pid (without the message count), or null. */
    public int[] vehicleInfo(int pid) {
        if (pid == 0x00) return new int[]{0x40, 0x00, 0x00, 0x00};
        if (pid != 0x02) return null;
        int[] data = new int[vin.length()];
        for (int i = 0; i < data.length; i++) data[i] = vin.charAt(i);
        return data;
    }
}

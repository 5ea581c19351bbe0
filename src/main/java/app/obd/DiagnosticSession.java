/*
 * Runs one vehicle diagnostic exchange over a text command adapter, in two variants chosen by the
 * classId given to the constructor. A caller prepares the session in one of two ways: configure
 * for a module, or begin for a driver's parameter codes. It then sends the queue from
 * buildInitCommands, reports each outgoing command to sendCommand, and passes adapter replies to
 * handleCommand (fault codes) or processInput (parameter values). sendCommand marks the session
 * connected once the queue's last command goes out. handleCommand may switch CAN_UDS to UDS and
 * return a new queue. Fault codes end up in results with names from CarDataRepository, and
 * parameter values land in calculatedValue of the DBDPFCode entries held in responses.
 */
package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

import android.content.Context;

import belvafen.sdprog.SDPROGApplication;

import j0.e0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n4.r_2;

import app.cache.ColorUtils;

import app.api.PrefManager;

import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import belvafen.sdprog.R;

/**
 * classId picks the branch in every method: the constructor splits on case 1 versus default, and
 * each other method splits on case 0 versus default. So classId 0 gets the constructor's full
 * setup and each method's case 0 logic. classId 1 gets the short setup and each method's default
 * logic. Any other value combines the full setup with the default logic.
 */
public final class DiagnosticSession extends SessionBase {
    /**
     * Supplies the driver's DPF codes in begin and the code, type and status names used by
     * buildResultItems and resolveDescriptions.
     */
    public final CarDataRepository dbRepository;
    /**
     * Module header without its 0x prefix, assigned by case 0 buildInitCommands and read by the
     * default buildInitCommands for engine modules. Only the constructor's default branch sets it
     * to an empty string, so under classId 1 it stays null until assigned elsewhere.
     */
    public String ecuAddress;
    /**
     * In case 0 it only chooses between AT ST 70 and AT ST 20 and comes from the NO_SERVICE_DATA
     * preference. The default buildInitCommands overwrites it with whether the header is longer
     * than four characters, and that value then steers the protocol commands, the filters and
     * getExpectedHeader.
     */
    public boolean extended;
    /**
     * Set only by configure. buildInitCommands and getModule always need it, and getExpectedHeader
     * needs it outside DPF mode; while it is null they throw UninitializedPropertyAccessException.
     */
    public DBModule module;
    public final int $r8$classId;
    public final Context context;
    /**
     * Prefix that reply lines must start with. It is recomputed by getExpectedHeader at the end of
     * each buildInitCommands call and used by handleCommand, processInput and parseCanResponses to
     * pick out the ECU's lines.
     */
    public String responseHeader;

    /**
     * All three arguments are checked for null in both branches, but prefManager is read only in
     * the default branch.
     */
    public DiagnosticSession(PrefManager prefManager, CarDataRepository dbRepository, Context context, int classId) {
        super();
        $r8$classId = classId;
        switch (classId) {
            case 1:
                Intrinsics.checkNotNullParameter(prefManager, "prefManager");
                Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
                Intrinsics.checkNotNullParameter(context, "context");
                this.dbRepository = dbRepository;
                this.context = context;
                responseHeader = "";
                return;
            default:
                Intrinsics.checkNotNullParameter(prefManager, "prefManager");
                Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
                Intrinsics.checkNotNullParameter(context, "context");
                this.dbRepository = dbRepository;
                this.context = context;
                responseHeader = "";
                ecuAddress = "";
                // Only this branch reads the preference; under classId 1 extended keeps its
                // default false until the default buildInitCommands sets it from the header
                // length.
                extended = prefManager.getBoolean("NO_SERVICE_DATA");
                // DTC mode and CAN_UDS are the starting point: handleCommand falls back from
                // CAN_UDS to UDS, and begin later switches the mode to DPF.
                mode = DiagnosticMode.DTC;
                protocol = Protocol.CAN_UDS;
                return;
        }
    }

    /**
     * Computes code.calculatedValue from a hex value string when code.function names one of three
     * known formulas. It returns without touching calculatedValue for a null function, an unknown
     * name, or a name that only shares a known hash, so any earlier value stays.
     */
    public static void applyFormula(DBDPFCode code, String value) {
        String function = code.function;
        if (function != null) {
            int hashCode = function.hashCode();
            String defaultUnit = "-";
            double zero = 0.0;
            String unit = code.unit;
            Double offset = code.offset;
            Double divider = code.divider;
            Double multiplier = code.multiplier;
            String result;
            // The switch uses the string's hashCode, and each case then calls equals, so a
            // different name with the same hash does not run a formula.
            switch (hashCode) {
                case -924428022:
                    {
                        if (!function.equals("kiafunc1")) {
                            return;
                        }
                        // raw is the whole value parsed as hex, and signLimit is the threshold
                        // compared against it as unsigned numbers; XOR with 0x80000000 turns
                        // Integer.compare into an unsigned comparison.
                        int raw = ColorUtils.parseHex(value);
                        int signLimit = ColorUtils.parseHex("7FFF");
                        double number = m4.a_2.e(raw);
                        // 16-bit two's complement: values from 0x7FFF up are negative
                        if (Integer.compare(raw ^ 0x80000000, signLimit ^ 0x80000000) >= 0) {
                            // The negative branch reads only the first four characters: take(2) is
                            // the high byte and substring(2, 4) the low byte. With bytes FF and FE
                            // read as 255 and 254, the sum is 255*256 + 254 - 65535 - 1 = -2.
                            double high = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(value, 2)));
                            String low = value.substring(2, 4);
                            Intrinsics.checkNotNullExpressionValue(low, "substring(...)");
                            number = high * 256.0 + m4.a_2.e(ColorUtils.parseHex(low)) + -65535.0 - 1;
                        }
                        // Each scale factor is applied only when it is positive, so a null, zero
                        // or negative multiplier or divider is skipped, which also prevents a
                        // division by zero. For example, -2 with multiplier 0.5 and no divider
                        // becomes -1.
                        if ((multiplier != null ? multiplier.doubleValue() : 0.0) > 0.0) {
                            number *= multiplier != null ? multiplier.doubleValue() : 0.0;
                        }
                        if ((divider != null ? divider.doubleValue() : 0.0) > 0.0) {
                            number /= divider != null ? divider.doubleValue() : 0.0;
                        }
                        // The offset is added only when it is positive; a negative offset is
                        // ignored. Continuing the example, -1 with offset 40 gives 39.
                        double total = (offset != null ? offset.doubleValue() : 0.0) > 0.0
                                ? number + (offset != null ? offset.doubleValue() : zero)
                                : number;
                        String unitText = unit != null ? unit : defaultUnit;
                        // Two decimals and then the unit, or "-" when unit is null, so the example
                        // becomes "39.00" plus the unit. String.format uses the default locale, so
                        // the decimal separator may be a comma.
                        result = String.format("%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(total), unitText}, 2));
                        break;
                    }
                case -924428021:
                    {
                        if (!function.equals("kiafunc2")) {
                            return;
                        }
                        int raw = ColorUtils.parseHex(value);
                        int signLimit = ColorUtils.parseHex("7F");
                        double number = m4.a_2.e(raw);
                        // 8-bit two's complement: values from 0x7F up are negative
                        if (Integer.compare(raw ^ 0x80000000, signLimit ^ 0x80000000) >= 0) {
                            // One-byte version of the same rule, using the first two characters:
                            // FE read as 254 becomes 254 - 255 - 1 = -2. Scaling and offset then
                            // follow the same positive-only rules as the two-byte formula.
                            number = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(value, 2))) + -255.0 - 1;
                        }
                        if ((multiplier != null ? multiplier.doubleValue() : 0.0) > 0.0) {
                            number *= multiplier != null ? multiplier.doubleValue() : 0.0;
                        }
                        if ((divider != null ? divider.doubleValue() : 0.0) > 0.0) {
                            number /= divider != null ? divider.doubleValue() : 0.0;
                        }
                        double total = (offset != null ? offset.doubleValue() : 0.0) > 0.0
                                ? number + (offset != null ? offset.doubleValue() : zero)
                                : number;
                        String unitText = unit != null ? unit : defaultUnit;
                        result = String.format("%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(total), unitText}, 2));
                        break;
                    }
                // Picks a bound by the parity of the whole value read as hex: an even number
                // stores code.max and an odd one code.min, and a null bound stores an empty
                // string. For example, 0A is 10, which is even, so max is stored. Integer.parseInt
                // throws NumberFormatException for non-hex text or values past the int range.
                case 277506239:
                    {
                        if (!function.equals("even_max")) {
                            return;
                        }
                        e5.d_2.f(16);
                        int parity = Integer.parseInt(value, 16) % 2;
                        String text = "";
                        String limit;
                        if (parity == 0) {
                            limit = code.max;
                            if (limit != null) {
                                text = limit;
                            }
                        } else {
                            limit = code.min;
                            if (limit != null) {
                                text = limit;
                            }
                        }
                        code.calculatedValue = text;
                        return;
                    }
                default:
                    return;
            }
            // Reached only from the two numeric formulas; even_max has already stored its text and
            // returned.
            code.calculatedValue = result;
        }
    }

    @Override
    public final m4.h handleCommand(String command) {
        switch (this.$r8$classId) {
            case 0:
                {
                    String text = "";
                    String response = TextHelper.replace(command, " ", "");
                    boolean connected = this.connected;
                    m4.h result = null;
                    // Replies are ignored, and null comes back, until sendCommand has seen the
                    // queue's last command and only while in DTC mode.
                    if (connected && mode == DiagnosticMode.DTC) {
                        Intrinsics.areEqual(this.ecuAddress, "7D6");
                        Locale locale = Locale.ROOT;
                        String upperCase = response.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        // A reply containing FINISH leaves everything as it was.
                        if (!StringsKt.contains(upperCase, "FINISH", false)) {
                            // negative holds containsCode's verdict for the 037F code with the
                            // response header; it is acted on only while waitingForAck is false.
                            boolean negative = TextHelper.containsCode(responseHeader, "037F", response);
                            r_2 empty = r_2.p;
                            ConnectionResultCode changeQueue = ConnectionResultCode.CHANGE_QUEUE;
                            Protocol canUds = Protocol.CAN_UDS;
                            Protocol uds = Protocol.UDS;
                            noData: {
                                if (negative && !waitingForAck) {
                                    // A short negative reply (20 characters or fewer) while on
                                    // CAN_UDS switches the session to UDS and clears connected.
                                    // Later replies are then ignored until the new queue's last
                                    // command is sent again. buildInitCommands runs after the
                                    // switch, so the new queue already carries the UDS requests.
                                    if (protocol == canUds && response.length() <= 20) {
                                        protocol = uds;
                                        this.connected = false;
                                        ArrayList commands = buildInitCommands(null);
                                        return new m4.h(changeQueue, commands);
                                    }
                                    // In a longer reply, the segment after the last occurrence of
                                    // responseHeader decides. If it starts with 025 or 035, the
                                    // reply is treated as a valid empty answer through the noData
                                    // block.
                                    if (response.length() > 20) {
                                        String last = (String) CollectionsKt.last(StringsKt.split(response, new String[]{responseHeader}, false, 0));
                                        if (StringsKt.startsWith(last, "025", false) || StringsKt.startsWith(last, "035", false)) {
                                            break noData;
                                        }
                                    }
                                    // On UDS a multi-line reply still yields results. The \\s
                                    // pattern also matches line breaks, so the matcher loop
                                    // separates the reply into lines; lines with the 037F code are
                                    // dropped and the rest are rejoined with newlines before
                                    // parsing.
                                    if (protocol == uds) {
                                        Pattern pattern = Pattern.compile("\\s");
                                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                                        Matcher matcher = pattern.matcher(response);
                                        List lines;
                                        if (!matcher.find()) {
                                            lines = u1.g_2.Q(response.toString());
                                        } else {
                                            ArrayList parts = new ArrayList<>(10);
                                            int index = 0;
                                            do {
                                                index = e0_2.d(matcher, response, index, parts);
                                            } while (matcher.find());
                                            e0_2.i(response, index, parts);
                                            lines = parts;
                                        }
                                        // One line or none left means nothing but the negative
                                        // answer, so control falls through to hasError = true.
                                        if (lines.size() > 1) {
                                            for (String line : (List<String>) lines) {
                                                if (!TextHelper.containsCode(responseHeader, "037F", line)) {
                                                    text = text + line + "\n";
                                                }
                                            }
                                            results = buildResultItems(text, responseHeader);
                                            hasError = false;
                                            return result;
                                        }
                                    }
                                } else {
                                    // A reply whose upper-case form equals an entry of
                                    // ObdResponseUtils.errorStrings counts as an error reply and
                                    // is never parsed.
                                    List errorStrings = ObdResponseUtils.errorStrings;
                                    String upper = response.toUpperCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                                    if (!errorStrings.contains(upper)) {
                                        // Parsing is attempted when the reply has neither the 025
                                        // nor the 035 code, or while waitingForAck is set. In the
                                        // waiting case nothing is parsed, and a reply without the
                                        // expected header leaves results unchanged.
                                        if (!TextHelper.containsCode(responseHeader, "025", response)
                                                && !TextHelper.containsCode(responseHeader, "035", response) || waitingForAck) {
                                            String expected = getExpectedHeader();
                                            if (StringsKt.contains(response, expected, false) && !waitingForAck) {
                                                results = buildResultItems(response, expected);
                                            }
                                            return result;
                                        }
                                        // 025 or 035 present while not waiting: no error and no
                                        // fault codes.
                                        break noData;
                                    }
                                    // An error string on CAN_UDS triggers the same UDS fallback as
                                    // a short negative reply. Any other protocol, or a session
                                    // waiting for an acknowledgement, just gets hasError.
                                    if (!waitingForAck && protocol == canUds) {
                                        protocol = uds;
                                        this.connected = false;
                                        ArrayList commands = buildInitCommands(null);
                                        return new m4.h(changeQueue, commands);
                                    }
                                }
                                hasError = true;
                                return result;
                            }
                            // Reached only through break noData: hasError clears and results take
                            // the value held in empty, so callers see a finished read rather than
                            // null.
                            hasError = false;
                            results = empty;
                        }
                    }
                    return result;
                }
            default:
                {
                    String text = "";
                    String response = TextHelper.replace(command, " ", "");
                    // msCan and the STP63 test look at this.command, the last command sent, not at
                    // the reply. When either matches and the reply contains "?", ERROR_NO_V_LINKER
                    // is returned without touching any state.
                    boolean msCan = StringsKt.contains(this.command, "MS_CAN", false);
                    m4.h result = null;
                    if (!msCan && !StringsKt.contains(this.command, "STP63", false) || !StringsKt.contains(command, "?", false)) {
                        m4.h outcome;
                        // Unlike case 0, this branch does not check mode, so a connected session
                        // handles replies the same way in DPF and DTC mode.
                        if (this.connected) {
                            Locale locale = Locale.ROOT;
                            String upperCase = response.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            if (StringsKt.contains(upperCase, "FINISH", false)) {
                                return result;
                            }
                            // Same flow as case 0, but failures return an ERROR result instead of
                            // null, and UDS multi-line replies go to parseCanResponses.
                            boolean negative = TextHelper.containsCode(responseHeader, "037F", response);
                            r_2 empty = r_2.p;
                            ConnectionResultCode error = ConnectionResultCode.ERROR;
                            ConnectionResultCode changeQueue = ConnectionResultCode.CHANGE_QUEUE;
                            Protocol canUds = Protocol.CAN_UDS;
                            Protocol uds = Protocol.UDS;
                            if (negative && !waitingForAck) {
                                // The fallback threshold here is strictly under 20 characters; a
                                // negative reply of exactly 20 characters continues to the checks
                                // below.
                                if (protocol == canUds && response.length() < 20) {
                                    protocol = uds;
                                    this.connected = false;
                                    ArrayList commands = buildInitCommands(null);
                                    return new m4.h(changeQueue, commands);
                                }
                                // A long negative reply whose last header segment starts with 025
                                // or 035 ends as an empty, error-free read.
                                if (response.length() > 20) {
                                    String last = (String) CollectionsKt.last(StringsKt.split(response, new String[]{responseHeader}, false, 0));
                                    if (StringsKt.startsWith(last, "025", false) || StringsKt.startsWith(last, "035", false)) {
                                        hasError = false;
                                        results = empty;
                                        return null;
                                    }
                                }
                                if (protocol == uds) {
                                    Pattern pattern = Pattern.compile("\\s");
                                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                                    Matcher matcher = pattern.matcher(response);
                                    List lines;
                                    if (!matcher.find()) {
                                        lines = u1.g_2.Q(response.toString());
                                    } else {
                                        ArrayList parts = new ArrayList<>(10);
                                        int index = 0;
                                        do {
                                            index = e0_2.d(matcher, response, index, parts);
                                        } while (matcher.find());
                                        e0_2.i(response, index, parts);
                                        lines = parts;
                                    }
                                    if (lines.size() > 1) {
                                        for (String line : (List<String>) lines) {
                                            if (!TextHelper.containsCode(responseHeader, "037F", line)) {
                                                text = text + line + "\n";
                                            }
                                        }
                                        results = parseCanResponses(text, responseHeader);
                                        hasError = false;
                                        return null;
                                    }
                                }
                                // A negative reply not covered above sets hasError and returns
                                // ERROR.
                                hasError = true;
                                outcome = new m4.h(error, null);
                            } else {
                                List errorStrings = ObdResponseUtils.errorStrings;
                                String upper = response.toUpperCase(locale);
                                Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                                // Error strings cause a fallback from CAN_UDS when not waiting;
                                // otherwise they set hasError and return ERROR.
                                if (errorStrings.contains(upper)) {
                                    if (!waitingForAck && protocol == canUds) {
                                        protocol = uds;
                                        this.connected = false;
                                        ArrayList commands = buildInitCommands(null);
                                        return new m4.h(changeQueue, commands);
                                    }
                                    hasError = true;
                                    return new m4.h(error, null);
                                }
                                outcome = null;
                                // Without the 025 and 035 codes, or while waiting, the reply is
                                // parsed only if it contains the expected header and no
                                // acknowledgement is awaited. Otherwise results become empty and
                                // hasError clears.
                                if (!TextHelper.containsCode(responseHeader, "025", response)
                                        && !TextHelper.containsCode(responseHeader, "035", response) || waitingForAck) {
                                    String expected = getExpectedHeader();
                                    if (StringsKt.contains(response, expected, false) && !waitingForAck) {
                                        results = parseCanResponses(response, expected);
                                    }
                                } else {
                                    hasError = false;
                                    results = empty;
                                }
                            }
                        } else {
                            outcome = null;
                        }
                        result = outcome;
                    } else {
                        ConnectionResultCode noLinker = ConnectionResultCode.ERROR_NO_V_LINKER;
                        result = new m4.h(noLinker, null);
                    }
                    return result;
                }
        }
    }

    @Override
    public final void processInput(String data) {
        switch (this.$r8$classId) {
            case 0:
                {
                    String response = TextHelper.replace(data, " ", "");
                    String header = this.responseHeader;
                    // A reply with the 037F code is processed only when it is longer than 20
                    // characters, so short negative replies change nothing.
                    if (!TextHelper.containsCode(header, "037F", response) || response.length() > 20) {
                        // multiFrame is containsCode's verdict for the "1" code after the header
                        // and selects the multi-line path.
                        boolean multiFrame = TextHelper.containsCode(this.responseHeader, "1", response);
                        ArrayList responses = this.responses;
                        if (multiFrame) {
                            Pattern pattern = Pattern.compile("\\s");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            int index = 0;
                            Matcher matcher = pattern.matcher(response);
                            List lines;
                            if (!matcher.find()) {
                                lines = u1.g_2.Q(response.toString());
                            } else {
                                ArrayList parts = new ArrayList<>(10);
                                do {
                                    index = e0_2.d(matcher, response, index, parts);
                                } while (matcher.find());
                                e0_2.i(response, index, parts);
                                lines = parts;
                            }
                            String payload = "";
                            for (String line : (List<String>) lines) {
                                // Each line that starts with the header and has more than five
                                // characters loses its first five characters, whatever the
                                // header's length. With the three-character header 7E8, this also
                                // removes the two characters after it.
                                if (StringsKt.startsWith(line, header, false) && line.length() > 5) {
                                    String part = line.substring(5);
                                    Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                                    payload = payload + part;
                                }
                            }
                            String joined = TextHelper.replace(payload, " ", "");
                            ArrayList matching = new ArrayList<>();
                            for (Object item : responses) {
                                // Only codes whose command ends with this.command, the last sent
                                // command, are updated. A code whose extractValue returns null
                                // keeps its previous calculatedValue.
                                if (StringsKt.endsWith(((DBDPFCode) item).command, this.command, false)) {
                                    matching.add(item);
                                }
                            }
                            for (DBDPFCode code : (ArrayList<DBDPFCode>) matching) {
                                String value = ObdResponseUtils.extractValue(code, joined);
                                if (value != null) {
                                    // A code with a formula name goes through applyFormula; the
                                    // rest use ObdResponseUtils.formatValue.
                                    if (code.function != null) {
                                        applyFormula(code, value);
                                        continue;
                                    }
                                    code.calculatedValue = ObdResponseUtils.formatValue(code, value);
                                }
                            }
                        } else if (StringsKt.startsWith(response, this.responseHeader, false)) {
                            // A single-frame reply is used only if it starts with responseHeader;
                            // the body is what follows the header.
                            String body = response.substring(this.responseHeader.length());
                            Intrinsics.checkNotNullExpressionValue(body, "substring(...)");
                            // Bodies shorter than 10 characters are ignored. Otherwise characters
                            // 3 to 7 form the command code matched against the end of each code's
                            // command, and everything from character 8 on is the value data. In a
                            // 14-character body, for example, the data is the last six characters.
                            if (body.length() >= 10) {
                                String commandCode = body.substring(3, 8);
                                Intrinsics.checkNotNullExpressionValue(commandCode, "substring(...)");
                                String valueData = body.substring(8);
                                Intrinsics.checkNotNullExpressionValue(valueData, "substring(...)");
                                ArrayList matching = new ArrayList<>();
                                for (Object item : responses) {
                                    if (StringsKt.endsWith(((DBDPFCode) item).command, commandCode, false)) {
                                        matching.add(item);
                                    }
                                }
                                for (DBDPFCode code : (ArrayList<DBDPFCode>) matching) {
                                    String value = ObdResponseUtils.extractValue(code, valueData);
                                    if (value != null) {
                                        if (code.function != null) {
                                            applyFormula(code, value);
                                            continue;
                                        }
                                        code.calculatedValue = ObdResponseUtils.formatValue(code, value);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // A multi-line reply is split on \n or, failing that, on \r. Each line
                    // starting with the response header goes to parseExtendedFrame, and a one-line
                    // reply is passed whole when it starts with the header.
                    String response = TextHelper.replace(data, " ", "");
                    String header = this.responseHeader;
                    if (!TextHelper.containsCode(header, "037F", response) || response.length() > 20) {
                        if (StringsKt.contains(response, "\n", false)) {
                            for (String line : (List<String>) StringsKt.split(response, new String[]{"\n"}, false, 0)) {
                                if (StringsKt.startsWith(line, header, false)) {
                                    parseExtendedFrame(line);
                                }
                            }
                        } else if (StringsKt.contains(response, "\r", false)) {
                            for (String line : (List<String>) StringsKt.split(response, new String[]{"\r"}, false, 0)) {
                                if (StringsKt.startsWith(line, header, false)) {
                                    parseExtendedFrame(line);
                                }
                            }
                        } else if (StringsKt.startsWith(response, header, false)) {
                            parseExtendedFrame(response);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void sendCommand(String command) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(command, "command");
                setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
                this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
                return;
            default:
                Intrinsics.checkNotNullParameter(command, "command");
                setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
                this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
                return;
        }
    }

    @Override
    public final List getResults() {
        switch (this.$r8$classId) {
            case 0:
                return this.results;
            default:
                return this.results;
        }
    }

    @Override
    public final ArrayList buildInitCommands(String str) {
        DiagnosticMode diagnosticMode = DiagnosticMode.DTC;
        Protocol uds = Protocol.UDS;
        String empty = "";
        boolean notExtended = false;
        switch (this.$r8$classId) {
            case 0:
                {
                    this.hasError = false;
                    this.results = null;
                    ArrayList arrayList = new ArrayList<>();
                    arrayList.add("AT Z");
                    arrayList.add("AT E0");
                    arrayList.add("AT L0");
                    arrayList.add("AT H1");
                    arrayList.add("AT AL");
                    arrayList.add("AT S0");
                    arrayList.add("AT SP 6");
                    DBModule dBModule = this.module;
                    // Throws UninitializedPropertyAccessException if configure has not run.
                    if (dBModule == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("module");
                        throw null;
                    }
                    // The 0x prefix is removed, and ecuAddress keeps the bare header for later
                    // use.
                    String header = StringsKt.replace(dBModule.header, "0x", "", false);
                    this.ecuAddress = header;
                    arrayList.add("AT SH ".concat(header));
                    arrayList.add("AT CM 7FF");
                    e5.d_2.f(16);
                    int address = Integer.parseInt(header, 16);
                    // drop("0x8", 2) leaves "8". For header 7E0, parseInt gives 0x7E0, and adding
                    // 8 gives 0x7E8, which %02X prints as 7E8. That is the same value
                    // getExpectedHeader returns in DTC mode. parseInt throws NumberFormatException
                    // for a header that is not hex.
                    String responseOffset = StringsKt.drop("0x8", 2);
                    e5.d_2.f(16);
                    // The ECU answers on its request address plus 8
                    arrayList.add("AT CF "
                            .concat(String.format("%02X",
                            Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(responseOffset, 16) + address)}, 1))));
                    arrayList.add("AT FC SH ".concat(header));
                    arrayList.add("AT FC SD 30 00 00");
                    arrayList.add("AT FC SM 1");
                    arrayList.add("AT AT 0");
                    arrayList.add(this.extended ? "AT ST 70" : "AT ST 20");
                    // Header 7D6 gets its own variants of the non-UDS requests below.
                    boolean is7D6 = header.equals("7D6");
                    arrayList.add("AT CA F0");
                    arrayList.add("02 10 90");
                    arrayList.add("02 10 03");
                    // Only DTC mode appends a request. In DPF mode the queue ends with "02 10 03",
                    // which then becomes lastCommand.
                    if (this.mode == diagnosticMode) {
                        String request;
                        // While waitingForAck, the queue ends with a 14 request chosen by protocol
                        // and by whether the header is 7D6. Otherwise the UDS and non-UDS requests
                        // below are used.
                        if (this.waitingForAck) {
                            if (this.protocol == uds) {
                                request = "04 14 FF FF FF";
                            } else if (is7D6) {
                                request = "03 14 40 00";
                            } else {
                                request = "03 14 FF 00";
                            }
                            arrayList.add(request);
                        } else if (this.protocol == uds) {
                            DBModule dBModule2 = this.module;
                            if (dBModule2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("module");
                                throw null;
                            }
                            // A non-empty readHeader on the module replaces the default UDS
                            // request "03 19 02 08".
                            request = dBModule2.readHeader;
                            if ((request != null ? request.length() : 0) > 0) {
                                if (request != null) {
                                    arrayList.add(request);
                                }
                            } else {
                                request = "03 19 02 08";
                                arrayList.add(request);
                            }
                        } else {
                            if (is7D6) {
                                request = "04 18 00 40";
                            } else {
                                request = "04 18 00 FF";
                            }
                            arrayList.add(request);
                        }
                    }
                    // Stored without spaces so it compares equal to the text sendCommand produces.
                    String last = (String) CollectionsKt.lastOrNull(arrayList);
                    this.lastCommand = last != null ? StringsKt.replace(last, " ", "", false) : empty;
                    // Recomputed last, so it reflects the module, mode and protocol in force for
                    // this queue.
                    this.responseHeader = getExpectedHeader();
                    return arrayList;
                }
            default:
                {
                    this.hasError = false;
                    this.results = null;
                    ArrayList arrayList2 = new ArrayList<>();
                    arrayList2.add("AT Z");
                    arrayList2.add("AT E0");
                    arrayList2.add("AT L0");
                    arrayList2.add("AT H1");
                    arrayList2.add("AT AL");
                    arrayList2.add("AT S0");
                    String header = StringsKt.replace(getModule().header, "0x", "", false);
                    // A header longer than four characters counts as extended: 7E0 gives false and
                    // 18DA10F1 gives true. The choice of protocol commands, filters and expected
                    // header all follow from this value.
                    this.extended = header.length() > 4 ? true : notExtended;
                    t4.a_2 entries = EcuRole.entries;
                    A4.a_2 iterator = new A4.a_2(6, entries);
                    Object found;
                    int ordinal;
                    Integer can;
                    // Find the bus whose ordinal matches the module's CAN setting
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        ordinal = ((EcuRole) found).ordinal();
                        can = getModule().can;
                    } while (can == null || ordinal != can.intValue());
                    EcuRole ecuRole = (EcuRole) found;
                    // The search matches nothing when module.can is null or no ordinal equals it,
                    // and HSCAN is then used.
                    if (ecuRole == null) {
                        ecuRole = EcuRole.HSCAN;
                    }
                    // The bus setup is chosen from two facts: whether the header is extended and
                    // whether the role is SDA4. SDA4 gets the AT PP or AT PB lines plus AT SP B;
                    // other roles get AT SP 7 or AT SP 6.
                    if (this.extended) {
                        if (ecuRole != EcuRole.SDA4) {
                            arrayList2.add("AT SP 7");
                        } else {
                            arrayList2.add("AT PP 2CSV01");
                            arrayList2.add("AT PP 2CON");
                            arrayList2.add("AT PP 2DSV04");
                            arrayList2.add("AT PP 2DON");
                            arrayList2.add("AT SP B");
                        }
                    } else if (ecuRole != EcuRole.SDA4) {
                        arrayList2.add("AT SP 6");
                    } else {
                        arrayList2.add("AT PB C0 04");
                        arrayList2.add("AT SP B");
                    }
                    arrayList2.add("AT SH ".concat(header));
                    // Receive filters are set only for UDS. The only other case with a filter is
                    // the fixed header 000FFFFE.
                    if (this.protocol == uds) {
                        if (this.extended) {
                            String alternateHeader = getModule().alternateHeader;
                            String filter;
                            if (alternateHeader != null) {
                                filter = StringsKt.replace(alternateHeader, "0x", "", false);
                            } else {
                                filter = null;
                            }
                            // An alternate header becomes the exact filter under a full 1FFFFFFF
                            // mask.
                            if (filter != null) {
                                arrayList2.add("AT CM 1FFFFFFF");
                                arrayList2.add("AT CF ".concat(filter));
                            } else {
                                arrayList2.add("AT CM 18DAFFFF");
                                // Example of the swap: 18DA10F1 becomes 18DA + F1 + 10, that is
                                // 18DAF110. An extended header of any other length gets the
                                // 18DAFFFF mask but no AT CF line.
                                if (header.length() == 8) {
                                    // Swap the target and source bytes of the 29-bit header
                                    String prefix = StringsKt.take(header, 4);
                                    String source = header.substring(6, 8);
                                    Intrinsics.checkNotNullExpressionValue(source, "substring(...)");
                                    String target = header.substring(4, 6);
                                    Intrinsics.checkNotNullExpressionValue(target, "substring(...)");
                                    String responseId = prefix + source + target;
                                    arrayList2.add("AT CF " + responseId);
                                }
                            }
                        } else {
                            // A non-extended header gets the header plus 8 as its filter, the same
                            // value getExpectedHeader returns for it.
                            arrayList2.add("AT CM 7FF");
                            int address = ColorUtils.parseHex(header);
                            String upperCase = ColorUtils.toHex(ColorUtils.parseHex("8") + address).toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            arrayList2.add("AT CF ".concat(upperCase));
                        }
                    } else if (header.equals("000FFFFE")) {
                        arrayList2.add("AT CM 00400021");
                        arrayList2.add("AT CF 00400021");
                    }
                    arrayList2.add("AT FC SH ".concat(header));
                    arrayList2.add("AT FC SD 30 00 00 00");
                    arrayList2.add("AT FC SM 1");
                    arrayList2.add("AT AT 0");
                    arrayList2.add("AT CA F0");
                    if (this.mode == diagnosticMode) {
                        // While waitingForAck, non-UDS modules get two readHeader requests. With a
                        // null readHeader nothing is added, so "AT CA F0" stays the last command.
                        if (this.waitingForAck) {
                            if (this.protocol == uds) {
                                arrayList2.add("04 14 FF FF FF");
                            } else {
                                String readHeader = getModule().readHeader;
                                if (readHeader != null) {
                                    arrayList2.add(readHeader.concat(" AE 11"));
                                    arrayList2.add(readHeader.concat(" AF 11"));
                                }
                            }
                        } else if (this.protocol == uds) {
                            // The identification read depends on the header: 03 22 F1 86 for
                            // extended headers with an alternate, 03 22 F1 10 for other extended
                            // headers, and 03 22 F1 A2 for short ones. It is always followed by 03
                            // 19 02 20.
                            arrayList2.add(this.extended ? getModule().alternateHeader != null ? "03 22 F1 86" : "03 22 F1 10" : "03 22 F1 A2");
                            arrayList2.add("03 19 02 20");
                        } else if (getModule().readHeader != null) {
                            DBModule dBModule = getModule();
                            String address;
                            String target;
                            StringBuilder builder;
                            // Engine modules address their requests as "CB" plus ecuAddress. When
                            // ecuAddress is null, for example under classId 1, the readHeader form
                            // is used instead.
                            if (Intrinsics.areEqual(dBModule.isEngine, Boolean.TRUE) && (address = this.ecuAddress) != null) {
                                arrayList2.add("CB " + address + " B9 F0");
                                target = this.ecuAddress;
                                builder = new StringBuilder("CB ");
                            } else {
                                arrayList2.add(getModule().readHeader + " B9 F0");
                                DBModule dBModule2 = getModule();
                                builder = new StringBuilder();
                                target = dBModule2.readHeader;
                            }
                            // Both paths end with an AE 1B request: "CB " plus ecuAddress for
                            // engines, readHeader with no prefix otherwise. This last line becomes
                            // lastCommand.
                            arrayList2.add(builder.append(target).append(" AE 1B").toString());
                        }
                    }
                    String last = (String) CollectionsKt.lastOrNull(arrayList2);
                    this.lastCommand = last != null ? StringsKt.replace(last, " ", "", false) : empty;
                    this.responseHeader = getExpectedHeader();
                    return arrayList2;
                }
        }
    }

    @Override
    public final List getOutput() {
        switch (this.$r8$classId) {
            case 0:
                {
                    ArrayList arrayList = this.responses;
                    ArrayList arrayList2 = new ArrayList<>(n4.k_2.u0(arrayList, 10));
                    for (DBDPFCode dBDPFCode : (ArrayList<DBDPFCode>) arrayList) {
                        arrayList2.add(dBDPFCode.command);
                    }
                    return CollectionsKt.distinct(arrayList2);
                }
            default:
                {
                    ArrayList arrayList = this.responses;
                    ArrayList arrayList3 = new ArrayList<>(n4.k_2.u0(arrayList, 10));
                    for (DBDPFCode dBDPFCode : (ArrayList<DBDPFCode>) arrayList) {
                        arrayList3.add(dBDPFCode.command);
                    }
                    return CollectionsKt.distinct(arrayList3);
                }
        }
    }

    @Override
    public final void begin(DBDriverEngine driver) {
        switch (this.$r8$classId) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(driver, "driver");
                    int none = 0;
                    this.hasError = false;
                    this.mode = DiagnosticMode.DPF;
                    String driverName = driver.driver;
                    CarDataRepository carDataRepository = this.dbRepository;
                    ArrayList dpfCodesByDriver = carDataRepository.getDpfCodesByDriver(driverName);
                    ArrayList arrayList = this.responses;
                    arrayList.addAll(dpfCodesByDriver);
                    for (DBDPFCode dBDPFCode : (ArrayList<DBDPFCode>) arrayList) {
                        String str = dBDPFCode.translationCode;
                        if (str == null) {
                            str = "";
                        }
                        dBDPFCode.name = carDataRepository.getCodeName(str, SessionBase.getLanguageCode());
                    }
                    DBDPFCode dBDPFCode2 = (DBDPFCode) CollectionsKt.firstOrNull(arrayList);
                    if (dBDPFCode2 != null) {
                        String str2 = dBDPFCode2.connectionType;
                        if ((str2 != null ? str2.length() : none) > 1) {
                            Protocol protocol = Protocol.UDS;
                            Protocol parsed;
                            if (str2 != null) {
                                String upperCase = str2.toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                                parsed = Protocol.valueOf(upperCase);
                                if (parsed == null) {
                                    parsed = protocol;
                                }
                            } else {
                                parsed = protocol;
                            }
                            this.protocol = parsed;
                            this.protocol = parsed != protocol ? Protocol.CAN : protocol;
                        }
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(driver, "driver");
                    int none = 0;
                    this.hasError = false;
                    this.mode = DiagnosticMode.DPF;
                    String driverName = driver.driver;
                    CarDataRepository carDataRepository2 = this.dbRepository;
                    ArrayList dpfCodesByDriver2 = carDataRepository2.getDpfCodesByDriver(driverName);
                    ArrayList arrayList2 = this.responses;
                    arrayList2.addAll(dpfCodesByDriver2);
                    for (DBDPFCode dBDPFCode3 : (ArrayList<DBDPFCode>) arrayList2) {
                        String str3 = dBDPFCode3.translationCode;
                        if (str3 == null) {
                            str3 = "";
                        }
                        dBDPFCode3.name = carDataRepository2.getCodeName(str3, SessionBase.getLanguageCode());
                    }
                    DBDPFCode dBDPFCode4 = (DBDPFCode) CollectionsKt.firstOrNull(arrayList2);
                    if (dBDPFCode4 != null) {
                        String str4 = dBDPFCode4.connectionType;
                        if ((str4 != null ? str4.length() : none) > 1) {
                            Protocol protocol2 = Protocol.UDS;
                            Protocol parsed;
                            if (str4 != null) {
                                String upperCase = str4.toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                                parsed = Protocol.valueOf(upperCase);
                                if (parsed == null) {
                                    parsed = protocol2;
                                }
                            } else {
                                parsed = protocol2;
                            }
                            this.protocol = parsed;
                            this.protocol = parsed != protocol2 ? Protocol.CAN : protocol2;
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void configure(DBModule module, Protocol protocol) {
        switch (this.$r8$classId) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(module, "module");
                    this.hasError = false;
                    this.results = null;
                    this.command = "";
                    this.lastCommand = "";
                    this.connected = false;
                    this.module = module;
                    String connectionType = module.connectionType;
                    if (connectionType != null) {
                        String upperCase = connectionType.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        setProtocol(Protocol.valueOf(upperCase));
                    }
                    if (this.waitingForAck && protocol != null) {
                        this.protocol = protocol;
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(module, "module");
                    this.hasError = false;
                    this.results = null;
                    this.command = "";
                    this.lastCommand = "";
                    this.connected = false;
                    this.module = module;
                    String connectionType = module.connectionType;
                    if (connectionType != null) {
                        String upperCase = connectionType.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        setProtocol(Protocol.valueOf(upperCase));
                    }
                    if (this.waitingForAck && protocol != null) {
                        this.protocol = protocol;
                    }
                    return;
                }
        }
    }

    /**
     * Turns a DTC reply into display items. extractPayload gets a skip of 3 on UDS and 2
     * otherwise, plus a length: on UDS, 10, or 8 for replies of 20 characters or fewer; on other
     * protocols, 8, or 6 for short CAN and CAN_UDS replies. The payload is then cut into records
     * of 8 characters on UDS and 6 otherwise.
     */
    public ArrayList buildResultItems(String str, String str2) {
        Protocol protocol = this.protocol;
        Protocol protocol4 = Protocol.UDS;
        int frameLength = 8;
        int udsLength = protocol == protocol4 ? 10 : 8;
        int skip = protocol == protocol4 ? 3 : 2;
        int length = protocol == protocol4 && str.length() <= 20 ? 8 : udsLength;
        Protocol current = this.protocol;
        String payload = ObdResponseUtils.extractPayload(
                (current == Protocol.CAN || current == Protocol.CAN_UDS) && str.length() <= 20 ? 6 : length, skip, str, str2);
        ArrayList arrayList = new ArrayList<>();
        if (this.protocol != protocol4) {
            frameLength = 6;
        }
        if ((payload != null ? payload.length() : 0) >= frameLength && payload != null) {
            // Only full-length records are used; a shorter tail left by chunked is skipped.
            for (String str3 : (ArrayList<String>) new ArrayList(StringsKt.chunked(payload, frameLength))) {
                if (str3.length() >= frameLength) {
                    // The first four characters go through decodeDtc to give the code, and the
                    // last two are the status. On UDS the type is characters 4 and 5; elsewhere it
                    // stays the raw four characters. For example, the UDS record 12345608 gives
                    // type 56 and status 08, and the record 123408 gives type 1234.
                    String type = StringsKt.take(str3, 4);
                    String code = ObdResponseUtils.decodeDtc(type);
                    String status = StringsKt.drop(str3, frameLength - 2);
                    if (this.protocol == protocol4) {
                        type = str3.substring(4, 6);
                        Intrinsics.checkNotNullExpressionValue(type, "substring(...)");
                    }
                    arrayList.add(new DTCItem(24, code, type, status));
                }
            }
        }
        // Name maps keyed by DTC code, by status and by type. For a code returned more than once
        // by the repository, the later row's name wins.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>();
        Map linkedHashMap3 = new LinkedHashMap<>();
        String str4;
        if (this.protocol == protocol4) {
            str4 = "uds";
        } else {
            str4 = "can";
        }
        ArrayList codes = new ArrayList<>();
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            String code = dTCItem.code;
            if (code != null) {
                codes.add(code);
            }
        }
        List distinctCodes = CollectionsKt.distinct(codes);
        // Lookups run only when some items have a code, status or type. An empty payload yields an
        // empty list without any repository call.
        if (!((Collection) distinctCodes).isEmpty()) {
            String language = SessionBase.getLanguageCode();
            for (DBModuleNames dBModuleNames : (ArrayList<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(dbRepository, distinctCodes, language, "kia", str4, 16)) {
                String name = dBModuleNames.name;
                if (name == null) {
                    name = "";
                }
                linkedHashMap.put(dBModuleNames.code, name);
            }
        }
        ArrayList types = new ArrayList<>();
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            String type = dTCItem.type;
            if (type != null) {
                types.add(type);
            }
        }
        List distinctTypes = CollectionsKt.distinct(types);
        if (!((Collection) distinctTypes).isEmpty()) {
            String language = SessionBase.getLanguageCode();
            for (DBModuleNames dBModuleNames2 : (ArrayList<DBModuleNames>) CarDataRepository.getTypeNamesWithDefaults(dbRepository, distinctTypes, language, "kia", str4, 16)) {
                String name = dBModuleNames2.name;
                if (name == null) {
                    name = "";
                }
                linkedHashMap3.put(dBModuleNames2.code, name);
            }
        }
        ArrayList statuses = new ArrayList<>();
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            String status = dTCItem.status;
            if (status != null) {
                statuses.add(status);
            }
        }
        List distinctStatuses = CollectionsKt.distinct(statuses);
        if (!((Collection) distinctStatuses).isEmpty()) {
            String language = SessionBase.getLanguageCode();
            for (DBModuleNames dBModuleNames3 : (ArrayList<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(dbRepository, distinctStatuses, language, "kia", str4, 16)) {
                String name = dBModuleNames3.name;
                if (name == null) {
                    name = "";
                }
                linkedHashMap2.put(dBModuleNames3.code, name);
            }
        }
        SDPROGApplication sDPROGApplication = SDPROGApplication.instance;
        String language = ColorUtils.getLanguage();
        // The context locale is set first so the getString calls below return text in the app's
        // language.
        Locale locale = new Locale(language);
        Context context = this.context;
        ColorUtils.setLocale(context, locale);
        int size = n4.k_2.u0(arrayList, 10);
        ArrayList arrayList5 = new ArrayList<>(size);
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            DTCItem copy = DTCItem.copy(dTCItem, this.protocol.name());
            String str5 = (String) linkedHashMap.get(dTCItem.code);
            if (str5 == null) {
                str5 = context.getString(R.string.dtc_unknown_description);
                Intrinsics.checkNotNullExpressionValue(str5, "getString(...)");
            }
            // Codes with no name in the repository get the dtc_unknown_description text.
            copy.info = str5;
            copy.type = null;
            String string = context.getString(R.string.dtc_status_label);
            String str6 = (String) linkedHashMap2.get(dTCItem.status);
            if (str6 == null) {
                str6 = "-";
            }
            // status is built from the status label, ": " and the status name, or "-" when the
            // status has no name.
            copy.status = e0_2.h(string, ": ", str6);
            arrayList5.add(copy);
        }
        return arrayList5;
    }

    /**
     * Parses DTC replies for the default branch. Non-UDS protocols read the reply line by line.
     * UDS goes through extractPayload like buildResultItems, with one extra rule for long headers.
     * Both paths end in resolveDescriptions, except that a non-UDS reply without header lines
     * returns an empty list without lookups.
     */
    public ArrayList parseCanResponses(String str, String str2) {
        ArrayList arrayList = new ArrayList<>();
        Protocol protocol = this.protocol;
        Protocol protocol4 = Protocol.UDS;
        int udsLength = 10;
        int none = 0;
        int canSkip = 2;
        int firstFrame = 1;
        if (protocol != protocol4) {
            ArrayList frames = new ArrayList<>();
            Pattern pattern = Pattern.compile("\\s");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Intrinsics.checkNotNullParameter(str, "input");
            Matcher matcher = pattern.matcher(str);
            List lines;
            if (!matcher.find()) {
                lines = u1.g_2.Q(str.toString());
            } else {
                ArrayList parts = new ArrayList<>(10);
                int index = 0;
                do {
                    index = e0_2.d(matcher, str, index, parts);
                } while (matcher.find());
                e0_2.i(str, index, parts);
                lines = parts;
            }
            for (String line : (List<String>) lines) {
                // Lines are matched against the responseHeader field rather than the str2
                // argument. Each kept line loses the header plus two more characters.
                if (StringsKt.startsWith(line, responseHeader, false)) {
                    String frame = line.substring(responseHeader.length() + 2);
                    Intrinsics.checkNotNullExpressionValue(frame, "substring(...)");
                    frames.add(frame);
                }
            }
            if (!frames.isEmpty()) {
                String joined = "";
                for (String frame : (ArrayList<String>) frames) {
                    // The first frame carries a 6-character prefix before the data
                    if (firstFrame != 0) {
                        String data = frame.substring(6);
                        Intrinsics.checkNotNullExpressionValue(data, "substring(...)");
                        joined = joined + data;
                        firstFrame = 0;
                        continue;
                    }
                    joined = joined + frame;
                }
                // The joined data is cut every 34 characters, and only the first 6 characters of
                // each piece are kept. Their first four characters become the code, without
                // decodeDtc, and the last two become the status. For example, 68 characters give
                // two records, starting at positions 0 and 34; a last piece shorter than 6 is
                // dropped.
                ArrayList chunks = new ArrayList(StringsKt.chunked(joined, 34));
                ArrayList records = new ArrayList<>();
                for (String chunk : (ArrayList<String>) chunks) {
                    if (chunk.length() >= 6) {
                        records.add(StringsKt.take(chunk, 6));
                    }
                }
                for (String record : (ArrayList<String>) records) {
                    DTCItem dTCItem = new DTCItem(31, null, null, null);
                    dTCItem.code = StringsKt.take(record, 4);
                    dTCItem.type = null;
                    dTCItem.status = StringsKt.drop(record, 4);
                    arrayList.add(dTCItem);
                }
                return resolveDescriptions(arrayList);
            }
            return arrayList;
        }
        int frameLength = 8;
        int length = protocol != protocol4 ? 8 : udsLength;
        int skip = protocol == protocol4 ? 3 : canSkip;
        // An expected header longer than four characters, such as 18DAF110, counts as long.
        int longHeader = str2.length() <= 4 ? 0 : firstFrame;
        int shortLength = this.protocol == protocol4 && str.length() <= 20 ? 8 : length;
        // On UDS the payload length is 8 for replies of up to 20 characters, and also 8 for
        // long-header replies of up to 30; otherwise it is 10. For example, a 26-character reply
        // uses 8 with header 18DAF110 and 10 with 7E8.
        int headerLength = this.protocol == protocol4 && longHeader != 0 && str.length() <= 30 ? 8 : shortLength;
        Protocol current = this.protocol;
        String payload = ObdResponseUtils.extractPayload(
                (current == Protocol.CAN || current == Protocol.CAN_UDS) && str.length() <= 20 ? 6 : headerLength, skip, str, str2);
        // frameLength stays 8 on this UDS path, so records are cut as in buildResultItems.
        if (this.protocol != protocol4) {
            frameLength = 6;
        }
        if ((payload != null ? payload.length() : none) >= frameLength && payload != null) {
            for (String str5 : (ArrayList<String>) new ArrayList(StringsKt.chunked(payload, frameLength))) {
                if (str5.length() >= frameLength) {
                    String type = StringsKt.take(str5, 4);
                    String code = ObdResponseUtils.decodeDtc(type);
                    String status = StringsKt.drop(str5, frameLength - 2);
                    if (this.protocol == protocol4) {
                        type = str5.substring(4, 6);
                        Intrinsics.checkNotNullExpressionValue(type, "substring(...)");
                    }
                    arrayList.add(new DTCItem(24, code, type, status));
                }
            }
        }
        return resolveDescriptions(arrayList);
    }

    /**
     * Returns module, or throws UninitializedPropertyAccessException if configure has not set it.
     */
    public DBModule getModule() {
        DBModule dBModule = this.module;
        if (dBModule == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
            throw null;
        }
        return dBModule;
    }

    /**
     * Computes the prefix that replies must carry. Outside DPF mode it equals the AT CF value
     * buildInitCommands sets, wherever one is set. Case 0 returns 7E8 in DPF mode and otherwise
     * the header plus 8 in %02X form, so 7E0 gives 7E8. The default branch returns 00400021 in DPF
     * mode and for every non-UDS protocol.
     */
    public final String getExpectedHeader() {
        String alternate = null;
        DiagnosticMode diagnosticMode = DiagnosticMode.DPF;
        switch (this.$r8$classId) {
            case 0:
                {
                    String expected;
                    if (this.mode == diagnosticMode) {
                        expected = "7E8";
                    } else {
                        DBModule dBModule = this.module;
                        if (dBModule == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("module");
                            throw null;
                        }
                        String header = StringsKt.replace(dBModule.header, "0x", "", false);
                        e5.d_2.f(16);
                        int address = Integer.parseInt(header, 16);
                        String responseOffset = StringsKt.drop("0x8", 2);
                        e5.d_2.f(16);
                        // parseInt throws NumberFormatException for a header that is not hex, as
                        // in buildInitCommands.
                        expected = String.format("%02X",
                                Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(responseOffset, 16) + address)}, 1));
                    }
                    return expected;
                }
            default:
                {
                    DiagnosticMode mode = this.mode;
                    String expected = "00400021";
                    if (mode != diagnosticMode) {
                        String header = StringsKt.replace(getModule().header, "0x", "", false);
                        // On UDS the result depends on the header. A short header gives the header
                        // plus 8. An extended one gives the alternate header if present, otherwise
                        // the byte-swapped 8-character header (18DA10F1 gives 18DAF110), or the
                        // header unchanged for other lengths.
                        if (this.protocol == Protocol.UDS) {
                            if (this.extended) {
                                String alternateHeader = getModule().alternateHeader;
                                if (alternateHeader != null) {
                                    alternate = StringsKt.replace(alternateHeader, "0x", "", false);
                                }
                                if (alternate != null) {
                                    expected = alternate;
                                } else if (header.length() == 8) {
                                    String prefix = StringsKt.take(header, 4);
                                    String source = header.substring(6, 8);
                                    Intrinsics.checkNotNullExpressionValue(source, "substring(...)");
                                    String target = header.substring(4, 6);
                                    Intrinsics.checkNotNullExpressionValue(target, "substring(...)");
                                    expected = prefix + source + target;
                                } else {
                                    expected = header;
                                }
                            } else {
                                int address = ColorUtils.parseHex(header);
                                expected = ColorUtils.toHex(ColorUtils.parseHex("8") + address).toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(expected, "toUpperCase(...)");
                            }
                        }
                    }
                    return expected;
                }
        }
    }

    /**
     * Adds names to parsed items the way the end of buildResultItems does, but with another brand
     * string and no type lookup. On UDS the status is cleared after it is built, leaving only code
     * and info. On other protocols type becomes null and status keeps the label text.
     */
    public ArrayList resolveDescriptions(ArrayList arrayList) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>();
        Protocol protocol = this.protocol;
        Protocol uds = Protocol.UDS;
        String str;
        if (protocol == uds) {
            str = "uds";
        } else {
            str = "can";
        }
        ArrayList codes = new ArrayList<>();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String code = ((DTCItem) iterator.next()).code;
            if (code != null) {
                codes.add(code);
            }
        }
        // Repository calls are made only when at least one item has a code or status.
        List distinctCodes = CollectionsKt.distinct(codes);
        if (!((Collection) distinctCodes).isEmpty()) {
            String language = SessionBase.getLanguageCode();
            for (DBModuleNames dBModuleNames : (ArrayList<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(dbRepository, distinctCodes, language, "volvo", str, 16)) {
                String name = dBModuleNames.name;
                if (name == null) {
                    name = "";
                }
                linkedHashMap.put(dBModuleNames.code, name);
            }
        }
        ArrayList statuses = new ArrayList<>();
        Iterator iterator1 = arrayList.iterator();
        while (iterator1.hasNext()) {
            String status = ((DTCItem) iterator1.next()).status;
            if (status != null) {
                statuses.add(status);
            }
        }
        List distinctStatuses = CollectionsKt.distinct(statuses);
        if (!((Collection) distinctStatuses).isEmpty()) {
            String language = SessionBase.getLanguageCode();
            for (DBModuleNames dBModuleNames2 : (ArrayList<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(dbRepository, distinctStatuses, language, "volvo", str, 16)) {
                String name = dBModuleNames2.name;
                if (name == null) {
                    name = "";
                }
                linkedHashMap2.put(dBModuleNames2.code, name);
            }
        }
        SDPROGApplication sDPROGApplication = SDPROGApplication.instance;
        Locale locale = new Locale(ColorUtils.getLanguage());
        Context context = this.context;
        // The context locale is set before getString so the fallback and label texts follow the
        // app language.
        ColorUtils.setLocale(context, locale);
        ArrayList arrayList4 = new ArrayList<>(n4.k_2.u0(arrayList, 10));
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            DTCItem copy = DTCItem.copy(dTCItem, this.protocol.name());
            String str2 = (String) linkedHashMap.get(dTCItem.code);
            if (str2 == null) {
                str2 = context.getString(R.string.dtc_unknown_description);
                Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
            }
            copy.info = str2;
            String string = context.getString(R.string.dtc_status_label);
            String str3 = (String) linkedHashMap2.get(dTCItem.status);
            if (str3 == null) {
                str3 = "-";
            }
            copy.status = e0_2.h(string, ": ", str3);
            // Both branches null the type; only the UDS branch also drops the status text just
            // built.
            if (this.protocol != uds) {
                copy.type = null;
            } else {
                copy.type = null;
                copy.status = null;
            }
            arrayList4.add(copy);
        }
        return arrayList4;
    }

    /**
     * Reads one parameter frame, which must start with 00400021 and have at least 10 more
     * characters. Characters 5 to 9 of the rest form a key that may appear anywhere in a code's
     * command, and everything from position 10 is the data. For example, 00400021 + ABCDE + 12345
     * + FF00 gives key 12345 and data FF00. Unlike case 0 processInput, code.function formulas are
     * not applied here: formatValue is used for every match with a non-null extracted value.
     */
    public void parseExtendedFrame(String hexData) {
        String Q = TextHelper.replace(hexData, " ", "");
        if (StringsKt.startsWith(Q, "00400021", false) && Q.length() >= 8) {
            String substring = Q.substring(8);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            if (substring.length() >= 10) {
                String substring2 = StringsKt.take(substring, 10).substring(5);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                String substring3 = substring.substring(10);
                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                ArrayList arrayList = this.responses;
                ArrayList arrayList2 = new ArrayList<>();
                for (Object obj : arrayList) {
                    if (StringsKt.contains(((DBDPFCode) obj).command, substring2, false)) {
                        arrayList2.add(obj);
                    }
                }
                for (DBDPFCode dBDPFCode : (ArrayList<DBDPFCode>) arrayList2) {
                    String value = ObdResponseUtils.extractValue(dBDPFCode, substring3);
                    if (value != null) {
                        dBDPFCode.calculatedValue = ObdResponseUtils.formatValue(dBDPFCode, value);
                    }
                }
            }
        }
    }
}

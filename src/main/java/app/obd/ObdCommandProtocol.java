/*
 * Runs a diagnostic session with an adapter over text commands. It builds the queue of setup and
 * request commands for a module and records the last queued command. It then reads each raw reply
 * and turns code frames into described DTC items. configure must run first, because getModule
 * throws until a module is set; buildInitCommands then fixes lastCommand and responseHeader, which
 * sendCommand and handleCommand compare against. handleCommand either stores results and returns
 * null, or returns a Pair2 carrying ERROR, ERROR_NO_V_LINKER, or CHANGE_QUEUE with a rebuilt
 * command list. In DPF mode begin loads value codes, and processInput with applyResponse fills
 * their calculated values from matching reply lines.
 */
package app.obd;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.collections.Pair2;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DTCItem;

import android.content.Context;

import belvafen.sdprog.SDPROGApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import app.cache.ColorUtils;

import util.StringUtils;
import belvafen.sdprog.R;

/** Session command protocol: command execution, response accumulation, and result formatting. */
public final class ObdCommandProtocol extends SessionBase {
    /**
     * Items gathered across several non-UDS code replies; handleCommand appends to it and
     * publishes it as results once connected, and configure empties it.
     */
    public final ArrayList pending;
    /**
     * Reply prefix set by buildInitCommands from getHeaderSuffix; it starts empty, and every
     * startsWith check against an empty prefix succeeds.
     */
    public String responseHeader;
    /**
     * Prefix put before the session and code requests and expected after the header in non-UDS
     * replies; it stays empty unless a CAN module supplies sdAlternate, and configure does not
     * reset it.
     */
    public String requestId;
    /**
     * Assigned only in configure; read through getModule, which throws while it is still null.
     */
    public DBModule module;

    public final CarDataRepository dbRepository;
    /**
     * Set once a negative reply's tail shows no codes; after that, an empty-code reply with
     * nothing pending leaves results null instead of an empty list.
     */
    public boolean stopped;

    /**
     * Used by buildResults for localized fallback descriptions and the status label.
     */
    public final Context context;

    /**
     * Only stores collaborators; prefManager is null-checked but not kept, so configure must still
     * run before any call that reaches getModule.
     */
    public ObdCommandProtocol(
            Context context,
            PrefManager prefManager,
            CarDataRepository dbRepository
    ) {
        super();
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");

        this.dbRepository = dbRepository;
        this.context = context;
        this.pending = new ArrayList();
        this.responseHeader = "";
        this.requestId = "";
    }

    /**
     * Filter and reply prefix for the module: DPF mode always uses 708, otherwise header plus 8,
     * e.g. "0x7E0" gives 0x7E0 + 0x8 = 0x7E8, formatted "7E8"; a non-hex header throws
     * NumberFormatException.
     */
    public final String getHeaderSuffix() {
        if (this.mode == DiagnosticMode.DPF) {
            return "708";
        } else {
            String hexHeader = StringsKt.replace(this.getModule().header, "0x", "", false);
            CharsKt.checkRadix(16);
            int headerValue = Integer.parseInt(hexHeader, 16);
            String hexOffset = StringsKt.drop("0x8", 2);
            CharsKt.checkRadix(16);
            int offsetValue = Integer.parseInt(hexOffset, 16);
            return String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(offsetValue + headerValue)}, 1));
        }
    }

    public final DBModule getModule() {
        DBModule module = this.module;
        if (module == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
            throw null;
        }
        return module;
    }

    /**
     * Fills calculatedValue of loaded DPF codes from one reply line: after the header is stripped,
     * payloads under 10 chars are ignored, the first 8 payload chars are skipped, and the rest
     * goes to extractDataBytes for each code whose spaceless command ends with the current
     * command; e.g. a 12-char payload hands over its last 4 chars.
     */
    public final void applyResponse(String line) {
        String normalized = TextHelper.replace(line, " ", "");
        if (StringsKt.startsWith(normalized, this.responseHeader, false)) {
            String payload = normalized.substring(this.responseHeader.length());
            Intrinsics.checkNotNullExpressionValue(payload, "substring(...)");
            if (payload.length() >= 10) {
                String dataBytes = payload.substring(8);
                Intrinsics.checkNotNullExpressionValue(dataBytes, "substring(...)");
                ArrayList responses = this.responses;
                ArrayList matching = new ArrayList();

                for (Object response : responses) {
                    if (StringsKt.endsWith(StringsKt.replace(((DBDPFCode) response).command, " ", "", false), this.command, false)) {
                        matching.add(response);
                    }
                }

                for (DBDPFCode dpfCode : (ArrayList<DBDPFCode>) matching) {
                    String extractedData = ObdResponseUtils.extractDataBytes(dpfCode, dataBytes);
                    if (extractedData != null) {
                        dpfCode.calculatedValue = ObdResponseUtils.formatValue(dpfCode, extractedData);
                    }
                }
            }
        }
    }

    @Override
    public final void sendCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Spaces, CR and LF are removed so the command has the same form as lastCommand, which
        // buildInitCommands stores without spaces.
        this.setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        // connected becomes true only for the last queued command, e.g. "03 19 02 08\r" becomes
        // "03190208" and matches; any other command sets it back to false.
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    @Override
    public final List getResults() {
        return this.results;
    }

    /**
     * Rebuilds the whole queue for the current module and clears earlier results; a header
     * argument overrides the module header for AT SH, the filter and flow control, but
     * responseHeader still comes from the module header, so callers update module.header first, as
     * handleCommand does.
     */
    @Override
    public final ArrayList buildInitCommands(String header) {
        this.hasError = false;
        this.results = null;
        ArrayList list = new ArrayList();
        // Adapter setup commands go first, in fixed order, before any header, filter or request.
        list.add("AT Z");
        list.add("AT E0");
        list.add("AT L0");
        list.add("AT H1");
        list.add("AT AL");
        list.add("AT S0");
        list.add("AT SP 6");
        String moduleHeader = this.getModule().header;
        String fallback = "";
        String hexHeader = StringsKt.replace(moduleHeader, "0x", "", false);
        // A null argument falls back to the module header with its 0x prefix removed.
        if (header == null) {
            header = hexHeader;
        }
        list.add("AT SH " + header);
        list.add("AT CM 7FF");
        String filterCommand;
        // DPF mode filters on 708; otherwise header plus 8, e.g. "7E0" gives "AT CF 7E8", and a
        // non-hex header throws NumberFormatException.
        if (this.mode == DiagnosticMode.DPF) {
            filterCommand = "AT CF 708";
        } else {
            CharsKt.checkRadix(16);
            int headerValue = Integer.parseInt(header, 16);
            String hexOffset = StringsKt.drop("0x8", 2);
            CharsKt.checkRadix(16);
            filterCommand = "AT CF "
                    .concat(String.format("%02X",
                    Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(hexOffset, 16) + headerValue)}, 1)));
        }
        list.add(filterCommand);
        list.add("AT FC SH " + header);
        String flowControlData;
        // UDS always gets a fixed flow-control data line; other protocols get one only when the
        // module has sdAlternate.
        if (this.protocol == Protocol.UDS) {
            flowControlData = "AT FC SD 30 00 00 00";
            list.add(flowControlData);
        } else {
            String extendedAddress = this.getModule().sdAlternate;
            if (extendedAddress != null) {
                flowControlData = "AT FC SD " + extendedAddress + " 30 00 00";
                list.add(flowControlData);
            }
        }
        list.add("AT FC SM 1");
        list.add("AT AT 0");
        // requestId is assigned only here and only for CAN, after the flow-control lines but
        // before the session requests that use it, so a later CAN module without sdAlternate keeps
        // the previous value.
        if (this.protocol == Protocol.CAN) {
            String extendedAddress = this.getModule().sdAlternate;
            if (extendedAddress != null) {
                this.requestId = extendedAddress;
            }
        }
        list.add("AT CA F0");
        list.add(this.requestId + " 02 10 01");
        list.add(this.requestId + " 02 10 03");
        // Only DTC mode appends code requests; waitingForAck selects a different final request,
        // and non-UDS reads queue two requests so that lastCommand marks the one ending in 82.
        if (this.mode == DiagnosticMode.DTC) {
            String dtcCommand;
            if (this.waitingForAck) {
                if (this.protocol == Protocol.UDS) {
                    dtcCommand = "04 14 FF FF FF";
                } else {
                    dtcCommand = this.requestId + " 01 04";
                }
            } else if (this.protocol == Protocol.UDS) {
                dtcCommand = "03 19 02 08";
            } else {
                list.add(this.requestId + " 02 13 81");
                dtcCommand = this.requestId + " 02 13 82";
            }
            list.add(dtcCommand);
        }
        // The last queued command marks the point where responses are evaluated
        String lastQueued = (String) CollectionsKt.lastOrNull(list);
        // The list is never empty here, so lastCommand is always its last entry without spaces.
        this.lastCommand = lastQueued != null ? StringsKt.replace(lastQueued, " ", "", false) : fallback;
        this.responseHeader = this.getHeaderSuffix();
        return list;
    }

    @Override
    public final void configure(DBModule module, Protocol negotiatedProtocol) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.hasError = false;
        this.results = null;
        this.pending.clear();
        this.command = "";
        this.lastCommand = "";
        this.connected = false;
        this.stopped = false;
        this.module = module;
        String connectionType = module.connectionType;
        if (connectionType != null) {
            if (connectionType.equals("uds_toyota")) {
                this.protocol = Protocol.CAN;
            } else {
                String upperType = connectionType.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperType, "toUpperCase(...)");
                this.setProtocol(Protocol.valueOf(upperType));
            }
        }

        // While waiting for an acknowledgement, a negotiated protocol overrides the one taken from
        // the module.
        if (this.waitingForAck && negotiatedProtocol != null) {
            this.protocol = negotiatedProtocol;
        }

    }

    @Override
    public final Pair2 handleCommand(String cmd) {
        String cmdNoSpaces = TextHelper.replace(cmd, " ", "");
        // Checked before anything else: a '?' reply while the command names MS_CAN or STP63 is
        // reported as ERROR_NO_V_LINKER.
        if ((StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false)) && StringsKt.contains(cmd, "?", false)) {
            return new Pair2(ConnectionResultCode.ERROR_NO_V_LINKER, null);
        }

        // The UDS branch runs only after the last queued command has been sent.
        if (this.connected && this.protocol == Protocol.UDS) {
            String upperCmd = cmdNoSpaces.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCmd, "toUpperCase(...)");
            if (StringsKt.contains(upperCmd, "FINISH", false)) {
                return null;
            }

            boolean negativeResponse = TextHelper.startsWithJoined(this.responseHeader, "037F", cmdNoSpaces);
            // A negative reply under 20 chars switches to CAN and returns a new queue. A reply of
            // exactly 20 chars passes both length checks and goes on to frame splitting.
            if (negativeResponse && !this.waitingForAck) {
                if (cmdNoSpaces.length() < 20) {
                    this.protocol = Protocol.CAN;
                    this.connected = false;
                    ArrayList initCommands = this.buildInitCommands(null);
                    return new Pair2(ConnectionResultCode.CHANGE_QUEUE, initCommands);
                }

                if (cmdNoSpaces.length() > 20) {
                    // For longer replies the text after the last header occurrence decides: a tail
                    // starting with 025 or 035 yields an empty result list, not an error.
                    String cmdLen20 = (String) CollectionsKt.last(StringsKt.split(cmdNoSpaces, new String[]{this.responseHeader}, false, 0));
                    if (StringsKt.startsWith(cmdLen20, "025", false) || StringsKt.startsWith(cmdLen20, "035", false)) {
                        this.hasError = false;
                        this.results = EmptyList.INSTANCE;
                        return null;
                    }
                }

                // Split the response into separate frames on whitespace
                Pattern patternWithSpaces = Pattern.compile("\\s");
                Intrinsics.checkNotNullExpressionValue(patternWithSpaces, "compile(...)");
                StringsKt.requireNonNegativeLimit(0);
                Matcher matcherWithSpaces = patternWithSpaces.matcher(cmdNoSpaces);
                List frames;
                if (!matcherWithSpaces.find()) {
                    frames = CollectionsKt.listOf(cmdNoSpaces.toString());
                } else {
                    ArrayList parts = new ArrayList(10);
                    frames = parts;
                    int start = 0;
                    do {
                        start = StringUtils.addSegmentBeforeMatch(matcherWithSpaces, cmdNoSpaces, start, parts);
                    } while (matcherWithSpaces.find());
                    StringUtils.addLastSegment(cmdNoSpaces, start, parts);
                }

                // With several frames, frames matching the negative pattern are dropped and the
                // rest are joined by newlines and decoded; a single frame is only the negative
                // reply and gives ERROR.
                if (frames.size() > 1) {
                    String joinedFrames = "";
                    for (String frame : (List<String>) frames) {
                        if (!TextHelper.startsWithJoined(this.responseHeader, "037F", frame)) {
                            joinedFrames = joinedFrames + frame + "\n";
                        }
                    }
                    this.results = this.buildResults(joinedFrames, this.responseHeader, this.command);
                    this.hasError = false;
                    return null;
                }

                this.hasError = true;
                return new Pair2(ConnectionResultCode.ERROR, null);
            }

            // The whole uppercased reply is compared with known error strings. In DTC mode without
            // waitingForAck, an engine module at 0x700 retries at 0x7E0; one at 0x7E0 is reset to
            // 0x700 and, like any other module, retried over CAN with its module header.
            List errorStrings = ObdResponseUtils.errorStrings;
            String upperResponse = cmdNoSpaces.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperResponse, "toUpperCase(...)");
            if (errorStrings.contains(upperResponse)) {
                if (!this.waitingForAck && this.mode == DiagnosticMode.DTC) {
                    if (Intrinsics.areEqual(this.getModule().isEngine, Boolean.TRUE) && Intrinsics.areEqual(this.getModule().header, "0x700")) {
                        this.getModule().header = "0x7E0";
                        this.connected = false;
                        ArrayList initCommands = this.buildInitCommands("7E0");
                        return new Pair2(ConnectionResultCode.CHANGE_QUEUE, initCommands);
                    }

                    if (Intrinsics.areEqual(this.getModule().isEngine, Boolean.TRUE) && Intrinsics.areEqual(this.getModule().header, "0x7E0")) {
                        this.getModule().header = "0x700";
                    }

                    this.protocol = Protocol.CAN;
                    this.connected = false;
                    this.hasError = false;
                    ArrayList initCommands = this.buildInitCommands(null);
                    return new Pair2(ConnectionResultCode.CHANGE_QUEUE, initCommands);
                }

                // Error replies in other modes, or while waiting for an acknowledgement, end the
                // session with ERROR.
                this.hasError = true;
                return new Pair2(ConnectionResultCode.ERROR, null);
            }

            // A reply starting with the header and then 025 or 035 means no codes: results become
            // an empty list rather than null.
            if ((TextHelper.startsWithJoined(this.responseHeader, "025", cmdNoSpaces) || TextHelper.startsWithJoined(this.responseHeader, "035", cmdNoSpaces)) && !this.waitingForAck) {
                this.hasError = false;
                this.results = EmptyList.INSTANCE;
                return null;
            }

            String headerSuffix = this.getHeaderSuffix();
            // Any reply containing the header suffix is decoded at once; UDS replies are not
            // accumulated in pending.
            if (StringsKt.contains(cmdNoSpaces, headerSuffix, false) && !this.waitingForAck) {
                this.results = this.buildResults(cmdNoSpaces, headerSuffix, this.command);
            }
        }

        // The non-UDS branch also runs for the reply to the requestId+021381 request before
        // connected is set, because lastCommand marks the 021382 request that follows it.
        if ((this.connected || Intrinsics.areEqual(this.command, this.requestId + "021381")) && this.protocol != Protocol.UDS) {
            String upperCmd = cmdNoSpaces.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCmd, "toUpperCase(...)");
            if (StringsKt.contains(upperCmd, "FINISH", false)) {
                return null;
            }

            // Non-UDS negative replies carry requestId between the header and 037F.
            boolean negativeResponse = StringsKt.startsWith(cmdNoSpaces, this.responseHeader + this.requestId + "037F", false);
            ArrayList pending = this.pending;
            if (negativeResponse && !this.waitingForAck) {
                if (cmdNoSpaces.length() > 20) {
                    String cmdLen20 = (String) CollectionsKt.last(StringsKt.split(cmdNoSpaces, new String[]{StringUtils.concat(this.responseHeader, this.requestId)}, false, 0));
                    if (StringsKt.startsWith(cmdLen20, "025", false) || StringsKt.startsWith(cmdLen20, "035", false)) {
                        this.hasError = false;
                        this.results = EmptyList.INSTANCE;
                        // `stopped` is set just after the check below. With an empty `pending`
                        // and `connected` true, `results` therefore ends up empty, not null.
                        if (this.connected) {
                            if (!pending.isEmpty()) {
                                this.results = pending;
                            } else if (this.stopped) {
                                this.results = null;
                            }
                        }
                        this.stopped = true;
                        return null;
                    }
                }

                // Negative replies without a no-codes tail end with ERROR.
                this.hasError = true;
                return new Pair2(ConnectionResultCode.ERROR, null);
            }

            List errorStrings = ObdResponseUtils.errorStrings;
            String upperResponse = cmdNoSpaces.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperResponse, "toUpperCase(...)");
            // A repeated error reply while connected clears pending. An engine module at 0x700
            // then retries at 0x7E0; otherwise results become null.
            if (errorStrings.contains(upperResponse)) {
                if (!this.waitingForAck && this.connected && this.hasError) {
                    pending.clear();
                    if (Intrinsics.areEqual(this.getModule().isEngine, Boolean.TRUE) && Intrinsics.areEqual(this.getModule().header, "0x700")) {
                        this.getModule().header = "0x7E0";
                        ArrayList initCommands = this.buildInitCommands("7E0");
                        pending.clear();
                        this.results = null;
                        this.hasError = false;
                        this.connected = false;
                        return new Pair2(ConnectionResultCode.CHANGE_QUEUE, initCommands);
                    }

                    pending.clear();
                    this.results = null;
                    return null;
                }

                // Outside that case an error reply gives ERROR, except for the 021382 request,
                // where it is ignored and null is returned.
                if (!Intrinsics.areEqual(this.command, this.requestId + "021382")) {
                    this.hasError = true;
                    return new Pair2(ConnectionResultCode.ERROR, null);
                }
                return null;
            }

            // An empty-code reply gives an empty list, replaced by pending when it holds items, or
            // by null once stopped is set.
            if ((StringsKt.startsWith(cmdNoSpaces, this.responseHeader + this.requestId + "025", false) || StringsKt.startsWith(cmdNoSpaces, this.responseHeader + this.requestId + "035", false)) && !this.waitingForAck) {
                this.hasError = false;
                this.results = EmptyList.INSTANCE;
                if (this.connected) {
                    if (!pending.isEmpty()) {
                        this.results = pending;
                    } else if (this.stopped) {
                        this.results = null;
                    }
                }
                return null;
            }

            String headerSuffix = this.getHeaderSuffix();
            if (StringsKt.contains(cmdNoSpaces, headerSuffix, false) && !this.waitingForAck) {
                // Codes from every matching reply are appended to pending, so the 81 and 82 reads
                // add up.
                pending.addAll(this.buildResults(cmdNoSpaces, headerSuffix, this.command));
            }

            if (this.connected) {
                if (!pending.isEmpty()) {
                    // results then refers to the pending list object itself, so pending.clear() in
                    // configure or on the error path also empties the published results.
                    this.results = pending;
                } else if (this.stopped) {
                    this.results = null;
                }
            }
        }
        return null;
    }

    @Override
    public final void processInput(String data) {
        String normalized = TextHelper.replace(data, " ", "");
        String header = this.responseHeader;
        if (TextHelper.startsWithJoined(header, "037F", normalized) && normalized.length() <= 20) {
            return;
        }
        if (StringsKt.contains(normalized, "\n", false)) {
            for (String line : (List<String>) StringsKt.split(normalized, new String[]{"\n"}, false, 0)) {
                if (StringsKt.startsWith(line, header, false)) {
                    this.applyResponse(line);
                }
            }
        } else if (StringsKt.contains(normalized, "\r", false)) {
            for (String line : (List<String>) StringsKt.split(normalized, new String[]{"\r"}, false, 0)) {
                if (StringsKt.startsWith(line, header, false)) {
                    this.applyResponse(line);
                }
            }
        } else if (StringsKt.startsWith(normalized, header, false)) {
            this.applyResponse(normalized);
        }
    }

    @Override
    public final List getOutput() {
        ArrayList responses = this.responses;
        ArrayList commands = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));

        for (DBDPFCode dpfCode : (ArrayList<DBDPFCode>) responses) {
            commands.add(dpfCode.command);
        }

        return CollectionsKt.distinct(commands);
    }


    @Override
    public final void begin(DBDriverEngine driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        ArrayList dpfCodes = this.dbRepository.getDpfCodesByDriver(driver.driver);
        this.responses.addAll(dpfCodes);

        for (DBDPFCode code : (ArrayList<DBDPFCode>) this.responses) {
            String translationCode = code.translationCode;
            if (translationCode == null) {
                translationCode = "";
            }

            code.name = this.dbRepository.getCodeName(translationCode, SessionBase.languageCode());
        }

        DBDPFCode firstCode = (DBDPFCode) CollectionsKt.firstOrNull(this.responses);
        if (firstCode != null) {
            String connectionType = firstCode.connectionType;
            // Protocol changes only when the first code's connectionType has more than one char;
            // any name other than UDS is collapsed to CAN, and an unknown name throws from
            // valueOf.
            if ((connectionType != null ? connectionType.length() : 0) > 1) {
                Protocol codeProtocol;
                if (connectionType != null) {
                    String upperType = connectionType.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperType, "toUpperCase(...)");
                    codeProtocol = Protocol.valueOf(upperType);
                    if (codeProtocol == null) {
                        codeProtocol = Protocol.UDS;
                    }
                } else {
                    codeProtocol = Protocol.UDS;
                }

                this.protocol = codeProtocol;
                this.protocol = codeProtocol != Protocol.UDS ? Protocol.CAN : Protocol.UDS;
            }
        }

    }

    /**
     * Decodes reply text into described DTCItems. The requestId parameter holds the header suffix
     * and shadows the field, which is appended to it to form positiveResponse.
     */
    public final ArrayList buildResults(String data, String requestId, String cmd) {
        // UDS frames are 10 chars, but 8 when data is at most 20 chars, or at most 30 with a
        // header longer than 6. Non-UDS frames are 8, and CAN or CAN_UDS data of at most 20 chars
        // passes 6 instead.
        int frameSize = this.protocol == Protocol.UDS ? 10 : 8;
        int headerLength = this.protocol == Protocol.UDS ? 3 : 2;
        String positiveResponse = StringUtils.concat(requestId, this.requestId);
        boolean longHeader = requestId.length() > 6;
        if (this.protocol == Protocol.UDS && data.length() <= 20) {
            frameSize = 8;
        }

        if (this.protocol == Protocol.UDS && longHeader && data.length() <= 30) {
            frameSize = 8;
        }

        String format = ObdResponseUtils.joinFrameData(this.protocol != Protocol.CAN && this.protocol != Protocol.CAN_UDS || data.length() > 20 ? frameSize : 6, headerLength, data, positiveResponse);
        ArrayList result = new ArrayList();
        // Example: UDS text "01234567ABCDEF01" splits into two 8-char chunks; the first gives raw
        // "0123" and status "67". A non-UDS 4-char chunk is the raw code itself, and a shorter
        // trailing chunk is skipped.
        int chunkSize = this.protocol == Protocol.UDS ? 8 : 4;
        if ((format != null ? format.length() : 0) >= chunkSize && format != null) {
            for (String chunk : (List<String>) StringsKt.chunked(format, chunkSize)) {
                if (chunk.length() >= chunkSize) {
                    String raw = StringsKt.take(chunk, 4);
                    String code = ObdResponseUtils.headerPrefix(raw);
                    // Non-UDS items carry status "01" when read by the request ending in 81,
                    // otherwise "02".
                    result.add(new DTCItem(24, code, raw, this.protocol == Protocol.UDS ? StringsKt.drop(chunk, chunkSize - 2) : (StringsKt.endsWith(cmd, "81", false) ? "01" : "02")));
                }
            }
        }

        // Code descriptions and status descriptions are looked up once each for the distinct
        // values; a null name is stored as an empty string.
        LinkedHashMap descriptions = new LinkedHashMap();
        LinkedHashMap statusDescriptions = new LinkedHashMap();
        String codeType;
        if (this.protocol == Protocol.UDS) {
            codeType = "uds";
        } else {
            codeType = "uds_toyota";
        }

        ArrayList codes = new ArrayList();
        for (DTCItem item : (ArrayList<DTCItem>) result) {
            String itemCode = item.code;
            if (itemCode != null) {
                codes.add(itemCode);
            }
        }
        List codeList = CollectionsKt.distinct(codes);
        if (!codeList.isEmpty()) {
            String language = SessionBase.languageCode();
            for (DBModuleNames row : (ArrayList<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, codeList, language, "toyota", codeType, 16)) {
                String description = row.name;
                if (description == null) {
                    description = "";
                }
                descriptions.put(row.code, description);
            }
        }

        ArrayList statuses = new ArrayList();
        for (DTCItem item : (ArrayList<DTCItem>) result) {
            String status = item.status;
            if (status != null) {
                statuses.add(status);
            }
        }
        List statusList = CollectionsKt.distinct(statuses);
        if (!statusList.isEmpty()) {
            String language = SessionBase.languageCode();
            for (DBModuleNames row : (ArrayList<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, statusList, language, "toyota", codeType, 16)) {
                String description = row.name;
                if (description == null) {
                    description = "";
                }
                statusDescriptions.put(row.code, description);
            }
        }

        SDPROGApplication app = SDPROGApplication.instance;
        // The context locale is set from ColorUtils before getString, so fallback and label text
        // follow the chosen language.
        Locale locale = new Locale(ColorUtils.getLanguage());
        Context context = this.context;
        ColorUtils.applyLocale(context, locale);
        ArrayList dtcItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(result, 10));
        // Each item goes through DTCItem.copy with the protocol name. A code without a description
        // gets the unknown-description string, and the status reads "label: text", with "-" when
        // no status name was found.
        for (DTCItem item : (ArrayList<DTCItem>) result) {
            DTCItem copy = DTCItem.copy(item, this.protocol.name());
            String description = (String) descriptions.get(item.code);
            if (description == null) {
                description = context.getString(R.string.dtc_unknown_description);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
            }
            copy.info = description;
            copy.type = null;
            String statusLabel = context.getString(R.string.dtc_status_label);
            String statusText = (String) statusDescriptions.get(item.status);
            if (statusText == null) {
                statusText = "-";
            }
            copy.status = StringUtils.concat3(statusLabel, ": ", statusText);
            dtcItems.add(copy);
        }
        return dtcItems;
    }
}

/*
 * Runs a diagnostic session for one module over an ELM-style adapter. configure selects the module
 * and must come before any call that reaches getModule. buildInitCommands, or the engine fallback
 * inside handleCommand, produces the adapter setup and request list and records lastCommand and
 * ecuHeader. sendCommand records each outgoing command, and connected becomes true only when that
 * command is the final request. handleCommand then interprets each reply line: buildResults turns
 * DTC replies into named DTCItem entries collected in responseBuffer, while processInput decodes
 * value replies into the DBDPFCode entries that begin loaded.
 */
package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

import android.content.Context;

import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.api.PrefManager;
import app.cache.ColorUtils;

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import j0.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
/**
 * Diagnostic session for Honda modules over CAN / UDS.
 *
 * <p>Reads DTCs (19 02 08 / 19 02 04) and DPF values from the module header. When an engine
 * module answers with an error, the session falls back to the header 18DAF110.
 */
public final class HondaProtocol extends SessionBase {

    /**
     * Supplies the value definitions in begin and the code and status names in buildResults.
     */
    public final CarDataRepository dbRepository;
    public final Context context;
    /**
     * Collects DTCItem results across the replies for the current module, so the 190208 and 190204
     * answers end up together. It is cleared in configure and before the engine fallback, and is
     * published as results while connected.
     */
    public final ArrayList responseBuffer;
    /**
     * Header that replies are matched against. It is empty until buildInitCommands or the engine
     * fallback fills it from computeEcuHeader.
     */
    public String ecuHeader;
    /**
     * Set once the engine fallback list has been issued. It blocks a second fallback and makes
     * computeEcuHeader return the fixed engine header. Only begin resets it.
     */
    public boolean initSent;
    public boolean awaitingRestart;
    /**
     * Set by configure and read only through getModule, which throws while it is still unset.
     */
    public DBModule module;

    public HondaProtocol(Context context, PrefManager prefManager, CarDataRepository dbRepository) {
        this.dbRepository = dbRepository;
        this.context = context;
        this.responseBuffer = new ArrayList();
        this.ecuHeader = "";
    }

    /**
     * Handles one adapter response line. Returns a result code with follow-up commands,
     * or null when nothing has to be reported.
     */
    @Override
    public final m4.h handleCommand(String command) {
        // Accumulates the reply lines of a UDS multi-line reply that carry no 037F marker, one per
        // line, before they are passed to buildResults.
        String collected = "";
        // Spaces are removed so header and marker matching works on compact hex. Line breaks are
        // kept and used below to split lines.
        String compactCommand = TokenRequestBuilder.replace(command, " ", "");
        // A "?" reply while the current command mentions MS_CAN or STP63 means the adapter
        // rejected that command, so a dedicated error code is returned with no follow-up commands.
        if ((StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false)) && StringsKt.contains(command, "?", false)) {
            ConnectionResultCode errCode = ConnectionResultCode.ERROR_NO_V_LINKER;
            return new m4.h(errCode, null);
        } else if (!connected && !Intrinsics.areEqual(this.command, "03190208")) {
            return null;
        } else {
            Locale locale = Locale.ROOT;
            String upper = compactCommand.toUpperCase(locale);
            if (StringsKt.contains(upper, "FINISH", false)) {
                return null;
            }
            // A 037F reply from the module header, seen outside the acknowledgement wait, is
            // checked further before it is reported as an error.
            if (TokenRequestBuilder.containsReply(this.ecuHeader, "037F", compactCommand) && !this.waitingForAck) {
                // For a long reply, only the text after the last header occurrence is inspected.
                // If it starts with 025 or 035, the reply is treated like the 025/035 branch
                // further down and the buffer is published.
                if (compactCommand.length() > 20) {
                    String lastPart = (String) CollectionsKt.last(StringsKt.split(compactCommand, new String[]{this.ecuHeader}, false, 0));
                    if (StringsKt.startsWith(lastPart, "025", false) || StringsKt.startsWith(lastPart, "035", false)) {
                        this.hasError = false;
                        this.awaitingRestart = false;
                        if (this.connected) {
                            if (!this.responseBuffer.isEmpty()) {
                                this.results = this.responseBuffer;
                            } else if (this.awaitingRestart) {
                                this.results = n4.r_2.p;
                            }
                        }
                        return null;
                    }
                }
                // On UDS the reply is split on the remaining whitespace, which after the space
                // removal means line breaks. A reply with several lines may mix 037F frames with
                // data frames.
                if (this.protocol == Protocol.UDS) {
                    Pattern pattern = Pattern.compile("\\s");
                    Matcher matcher = pattern.matcher(compactCommand);
                    List<String> lines;
                    if (!matcher.find()) {
                        lines = u1.g_2.Q(compactCommand.toString());
                    } else {
                        ArrayList list = new ArrayList(10);
                        int lastEnd = 0;
                        do {
                            lastEnd = StringUtils.d(matcher, compactCommand, lastEnd, list);
                        } while (matcher.find());
                        StringUtils.i(compactCommand, lastEnd, list);
                        lines = list;
                    }
                    // The 037F lines are dropped and the rest is parsed, so one negative frame
                    // does not discard the DTCs in the other lines.
                    if (lines.size() > 1) {
                        for (String line : lines) {
                            if (!TokenRequestBuilder.containsReply(this.ecuHeader, "037F", line)) {
                                collected = collected + line + "\n";
                            }
                        }
                        this.responseBuffer.addAll(buildResults(collected, this.ecuHeader, this.command));
                        if (this.connected) {
                            if (!this.responseBuffer.isEmpty()) {
                                this.results = this.responseBuffer;
                            } else if (this.awaitingRestart) {
                                this.results = n4.r_2.p;
                            }
                        }
                        this.hasError = false;
                        return null;
                    }
                }
                // Reached for a short 037F reply on a non-UDS bus, or a single-line one on UDS.
                this.hasError = true;
                return new m4.h(ConnectionResultCode.ERROR, null);
            }
            List errorStrings = ObdResponseUtils.errorStrings;
            String upper2 = compactCommand.toUpperCase(locale);
            if (errorStrings.contains(upper2)) {
                // The fallback runs only for an engine module, outside the acknowledgement wait,
                // after the final request went out, and only once per begin.
                if (!waitingForAck && connected && !initSent) {
                    DBModule currentModule = getModule();
                    if (Intrinsics.areEqual(currentModule.isEngine, Boolean.TRUE)) {
                        this.responseBuffer.clear();
                        this.results = n4.r_2.p;
                        // Re-initialise and retry on the engine ECU header
                        List arrayList = CollectionsKt.toMutableList(buildInitCommands(null));
                        this.initSent = true;
                        arrayList.add("AT RV");
                        arrayList.add("AT SH 18DA10F1");
                        arrayList.add("AT CM 18DAFFFF");
                        arrayList.add("AT CF 18DAF110");
                        arrayList.add("AT FC SH 18DA10F1");
                        arrayList.add("AT FC SD 30 00 00 00");
                        arrayList.add("AT FC SM 1");
                        arrayList.add("AT AT 0");
                        arrayList.add("AT CA F0");
                        arrayList.add("03 22 26 00");
                        if (this.mode == DiagnosticMode.DTC) {
                            arrayList.add("03 19 02 08");
                            arrayList.add("03 19 02 04");
                        } else {
                            arrayList.add("03 19 02 04");
                        }
                        // Both branches end with the 03 19 02 04 request. Recording it as
                        // lastCommand keeps connected false until that request is sent again.
                        this.lastCommand = "03190204";
                        // Makes the replies to the setup commands that follow be ignored.
                        this.connected = false;
                        // Must come after initSent is set, so that computeEcuHeader returns the
                        // fixed engine header.
                        this.ecuHeader = computeEcuHeader();
                        return new m4.h(ConnectionResultCode.SUCCESS, arrayList);
                    }
                }
                // An error string in reply to 03190208 is tolerated and returns null. For any
                // other command it reports ERROR.
                if (!Intrinsics.areEqual(this.command, "03190208")) {
                    ConnectionResultCode connectionResultCode = ConnectionResultCode.ERROR;
                    this.hasError = true;
                    return new m4.h(connectionResultCode, null);
                }
                return null;
            }
            // A 025 or 035 reply ends the exchange without an error. It sets awaitingRestart and
            // publishes whatever the buffer already holds.
            if ((TokenRequestBuilder.containsReply(this.ecuHeader, "025", compactCommand) || TokenRequestBuilder.containsReply(this.ecuHeader, "035", compactCommand)) && !this.waitingForAck) {
                this.hasError = false;
                this.awaitingRestart = true;
                if (this.connected) {
                    if (!this.responseBuffer.isEmpty()) {
                        this.results = this.responseBuffer;
                    } else if (this.awaitingRestart) {
                        this.results = n4.r_2.p;
                    }
                }
                return null;
            }
            // The header is recomputed from the module here instead of being read from ecuHeader.
            String replyHeader = computeEcuHeader();
            if (StringsKt.contains(compactCommand, replyHeader, false) && !this.waitingForAck) {
                // The results are appended rather than replacing the buffer, so each DTC request
                // adds its own items.
                this.responseBuffer.addAll(buildResults(compactCommand, replyHeader, this.command));
                if (this.connected) {
                    if (!this.responseBuffer.isEmpty()) {
                        this.results = this.responseBuffer;
                    } else if (this.awaitingRestart) {
                        this.results = n4.r_2.p;
                    }
                }
            }
            return null;
        }
    }

    @Override
    public final void processInput(String raw) {
        List<String> tokens;
        String compact = TokenRequestBuilder.replace(raw, " ", "");
        String header = this.ecuHeader;
        // A short 037F reply carries no data, so it leaves every value untouched.
        if (TokenRequestBuilder.containsReply(header, "037F", compact) && compact.length() <= 20) {
            return;
        }
        if (TokenRequestBuilder.containsReply(this.ecuHeader, "1", compact)) {
            String payload = "";
            Pattern compile = Pattern.compile("\\s");
            Matcher matcher = compile.matcher(compact);
            if (!matcher.find()) {
                tokens = u1.g_2.Q(compact.toString());
            } else {
                ArrayList list = new ArrayList(10);
                int lastEnd = 0;
                do {
                    lastEnd = StringUtils.d(matcher, compact, lastEnd, list);
                } while (matcher.find());
                StringUtils.i(compact, lastEnd, list);
                tokens = list;
            }
            for (String tk : tokens) {
                if (StringsKt.startsWith(tk, header, false) && tk.length() > header.length()) {
                    // Skips the header plus two more characters per token. For an 8-character
                    // header and the token header+"21AABBCC", "AABBCC" is appended.
                    String payloadPart = tk.substring(header.length() + 2);
                    payload = payload + payloadPart;
                }
            }
            String cleanPayload = TokenRequestBuilder.replace(payload, " ", "");
            List<DBDPFCode> matching = new ArrayList();
            for (Object dpfObj : this.responses) {
                // Only definitions whose command ends with the current command are filled from
                // this payload.
                if (StringsKt.endsWith(((DBDPFCode) dpfObj).command, this.command, false)) {
                    matching.add((DBDPFCode) dpfObj);
                }
            }
            List<DBDPFCode> targetDpfs = matching;
            for (DBDPFCode dpf : targetDpfs) {
                String dataSlice = ObdResponseUtils.extractDataBytes(dpf, cleanPayload);
                if (dataSlice != null) {
                    dpf.calculatedValue = ObdResponseUtils.formatValue(dpf, dataSlice);
                }
            }
        } else if (StringsKt.startsWith(compact, this.ecuHeader, false)) {
            int headerLen = this.ecuHeader.length();
            String remainder = compact.substring(headerLen);
            // The remainder needs at least 10 characters so that the slices below stay in range.
            if (remainder.length() >= 10) {
                // The characters at offsets 3 to 7 after the header select the definitions, and
                // the data starts at offset 8. For the remainder "0562260012AB", moduleCode is
                // "22600" and hexContent is "12AB", which matches a definition whose command ends
                // in "22600".
                String moduleCode = compact.substring(headerLen + 3, headerLen + 8);
                String hexContent = compact.substring(headerLen + 8);
                List<DBDPFCode> matching = new ArrayList();
                for (Object dpfObj : this.responses) {
                    if (StringsKt.endsWith(((DBDPFCode) dpfObj).command, moduleCode, false)) {
                        matching.add((DBDPFCode) dpfObj);
                    }
                }
                List<DBDPFCode> targetDpfs = matching;
                for (DBDPFCode dpf : targetDpfs) {
                    String dataSlice = ObdResponseUtils.extractDataBytes(dpf, hexContent);
                    if (dataSlice != null) {
                        dpf.calculatedValue = ObdResponseUtils.formatValue(dpf, dataSlice);
                    }
                }
            }
        }
    }

    @Override
    public final void sendCommand(String command) {
        // Spaces, CR and LF are stripped, so the comparison with lastCommand below ignores
        // formatting. connected becomes true only when the final request of the current list is
        // sent.
        String str = StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false);
        setCommand(StringsKt.trim(str).toString());
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    @Override
    public final List getResults() {
        return this.results;
    }

    @Override
    public final ArrayList buildInitCommands(String driverName) {
        // Resets the error state and the published results before a new command list is built.
        this.hasError = false;
        this.results = null;
        ArrayList arrayList = new ArrayList();
        arrayList.add("AT Z");
        arrayList.add("AT E0");
        arrayList.add("AT L0");
        arrayList.add("AT H1");
        arrayList.add("AT AL");
        arrayList.add("AT S0");
        arrayList.add("AT SP 7");
        String sh = StringsKt.replace(getModule().header, "0x", "", false);
        arrayList.add("AT SH ".concat(sh));
        arrayList.add("AT CM 18DAFFFF");
        // For an 8-character header, the receive filter swaps the last two bytes. For example,
        // "AABBCCDD" gives "AABBDDCC", the same derivation computeEcuHeader uses.
        if (sh.length() == 8) {
            arrayList.add("AT CF " + (StringsKt.take(sh, 4) + sh.substring(6, 8) + sh.substring(4, 6)));
        }
        arrayList.add("AT FC SH ".concat(sh));
        arrayList.add("AT FC SD 30 00 00 00");
        arrayList.add("AT FC SM 1");
        arrayList.add("AT AT 0");
        arrayList.add("AT CA F0");
        arrayList.add("03 22 26 00");
        // In DTC mode while waiting for an acknowledgement, a single 14 request replaces both 19
        // requests. Its form depends on whether the bus is UDS.
        if (this.mode == DiagnosticMode.DTC) {
            if (this.waitingForAck) {
                arrayList.add(this.protocol == Protocol.UDS ? "04 14 FF FF FF" : "03 14 FF 00");
            } else {
                arrayList.add("03 19 02 08");
                arrayList.add("03 19 02 04");
            }
        } else {
            arrayList.add("03 19 02 04");
        }
        // The last entry, compacted, becomes lastCommand. That makes sendCommand mark the session
        // connected exactly when the final request goes out. An empty list would give "".
        String last = (String) CollectionsKt.lastOrNull(arrayList);
        this.lastCommand = last != null ? StringsKt.replace(last, " ", "", false) : "";
        this.ecuHeader = computeEcuHeader();
        return arrayList;
    }

    @Override
    public final List getOutput() {
        ArrayList output = this.responses;
        ArrayList result = new ArrayList(n4.k_2.u0(output, 10));
        Iterator it = output.iterator();
        while (it.hasNext()) {
            result.add(((DBDPFCode) it.next()).command);
        }
        return CollectionsKt.distinct(result);
    }

    @Override
    public final void begin(DBDriverEngine driver) {
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        this.initSent = false;
        String driverKey = driver.driver;
        CarDataRepository db = this.dbRepository;
        ArrayList dpfs = this.responses;
        dpfs.addAll(db.getDpfCodesByDriver(driverKey));
        for (DBDPFCode dpf : (ArrayList<DBDPFCode>) this.responses) {
            String str = dpf.translationCode;
            if (str == null) {
                str = "";
            }
            dpf.name = db.getCodeName(str, languageCode());
        }
        DBDPFCode first = (DBDPFCode) CollectionsKt.firstOrNull(dpfs);
        if (first != null) {
            String connType = first.connectionType;
            // The protocol changes only when the first definition names one with more than one
            // character. Otherwise the previous protocol is kept.
            if ((connType != null ? connType.length() : 0) > 1) {
                Protocol resolved = Protocol.UDS;
                if (connType != null) {
                    String upperName = connType.toUpperCase(Locale.ROOT);
                    // valueOf throws IllegalArgumentException for a connectionType that is not a
                    // Protocol name.
                    Protocol parsed = Protocol.valueOf(upperName);
                    if (parsed != null) {
                        resolved = parsed;
                    }
                }
                this.protocol = resolved;
                // Any parsed value other than UDS, including CAN_UDS, is stored as CAN.
                this.protocol = resolved != Protocol.UDS ? Protocol.CAN : Protocol.UDS;
            }
        }
    }

    @Override
    public final void configure(DBModule module, Protocol fallbackBus) {
        this.hasError = false;
        this.results = null;
        this.command = "";
        this.lastCommand = "";
        this.connected = false;
        this.responseBuffer.clear();
        this.module = module;
        String connType = module.connectionType;
        if (connType != null) {
            String upperName = connType.toUpperCase(Locale.ROOT);
            setProtocol(Protocol.valueOf(upperName));
        }
        // While waiting for an acknowledgement, a non-null fallbackBus overrides the protocol
        // taken from the module.
        if (this.waitingForAck && fallbackBus != null) {
            this.protocol = fallbackBus;
        }
    }

    /**
     * Parses DTC codes from a joined response and returns a list of {@link DTCItem} results
     * with human-readable names and status descriptions.
     */
    public final ArrayList buildResults(String joinedResponse, String senderHeader, String requested) {
        // Chooses where the data starts in the first frame. On UDS it is 10, or 8 when the reply
        // is at most 20 characters or the header is longer than 4 characters and the reply is at
        // most 30. On CAN and CAN_UDS it is 8, or 6 for replies of at most 20 characters. The
        // length correction is 3 on UDS and 2 otherwise.
        Protocol bus = this.protocol;
        Protocol busMode = Protocol.UDS;
        int offsetValue = (bus == busMode) ? 10 : 8;
        String chunk = senderHeader;
        int subtract = (bus == busMode) ? 3 : 2;
        int headerLen = Integer.valueOf(chunk.length() > 4 ? 1 : 0).intValue();
        int chunkLen = offsetValue;
        if (this.protocol == busMode) {
            String str = joinedResponse;
            if (str.length() <= 20) {
                chunkLen = 8;
            } else {
                chunkLen = offsetValue;
            }
        }
        int chunkLen2 = chunkLen;
        if (this.protocol == busMode && headerLen != 0 && joinedResponse.length() <= 30) {
            chunkLen = 8;
        } else {
            chunkLen = chunkLen2;
        }
        int chunkLen3 = chunkLen;
        Protocol bus2 = this.protocol;
        if (bus2 == Protocol.CAN || bus2 == Protocol.CAN_UDS) {
            String str2 = joinedResponse;
            boolean z = str2.length() <= 20;
            chunkLen = chunkLen3;
            if (z) {
                chunkLen = 6;
            }
        }
        String joined = ObdResponseUtils.joinFrameData(chunkLen, subtract, joinedResponse, chunk);
        ArrayList<DTCItem> dtcItems = new ArrayList<>();
        // Each DTC takes 8 hex characters on UDS and 6 otherwise. A trailing partial chunk is
        // skipped.
        int step = this.protocol == Protocol.UDS ? 8 : 6;
        if ((joined != null ? joined.length() : 0) >= step && joined != null) {
            for (String chunk2 : (List<String>) new ArrayList(StringsKt.chunked(joined, step))) {
                if (chunk2.length() >= step) {
                    // The code comes from headerPrefix of the first four characters. On UDS the
                    // fifth and sixth characters replace dtcHex. For "0123452F" that gives code
                    // headerPrefix("0123") and dtcHex "45".
                    String dtcHex = StringsKt.take(chunk2, 4);
                    String code = ObdResponseUtils.headerPrefix(dtcHex);
                    if (this.protocol == Protocol.UDS) {
                        dtcHex = chunk2.substring(4, 6);
                    }
                    // The status key is "01" for items read by 03190208 and "02" for any other
                    // request.
                    String status = Intrinsics.areEqual(requested, "03190208") ? "01" : "02";
                    dtcItems.add(new DTCItem(24, code, dtcHex, status));
                }
            }
        }
        // Code and status names are fetched in one repository call per distinct set, keyed by
        // language and bus. A missing name becomes "".
        Map codeNameMap = new LinkedHashMap();
        Map statusNameMap = new LinkedHashMap();
        String protocol = this.protocol == Protocol.UDS ? "uds" : "can";
        List codes = new ArrayList();
        for (DTCItem dtc : dtcItems) {
            String member = dtc.code;
            if (member != null) {
                codes.add(member);
            }
        }
        List listCode = CollectionsKt.distinct(codes);
        if (!listCode.isEmpty()) {
            String language = languageCode();
            for (DBModuleNames item : (List<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, listCode, language, "honda", protocol, 16)) {
                String member2 = item.name;
                if (member2 == null) {
                    member2 = "";
                }
                codeNameMap.put(item.code, member2);
            }
        }
        List qStatus = new ArrayList();
        for (DTCItem dtc : dtcItems) {
            String member3 = dtc.status;
            if (member3 != null) {
                qStatus.add(member3);
            }
        }
        List listStatus = CollectionsKt.distinct(qStatus);
        if (!listStatus.isEmpty()) {
            String language = languageCode();
            for (DBModuleNames item2 : (List<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, listStatus, language, "honda", protocol, 16)) {
                String member4 = item2.name;
                if (member4 == null) {
                    member4 = "";
                }
                statusNameMap.put(item2.code, member4);
            }
        }
        SDPROGApplication tmp = SDPROGApplication.instance;
        String languageCode = ColorUtils.getLanguage();
        // The context locale is set to the app language before getString, so the labels and the
        // no_name fallback use that language.
        Locale locale = new Locale(languageCode);
        ColorUtils.setLocale(this.context, locale);
        int collectionSizeOrDefault = n4.k_2.u0(dtcItems, 10);
        ArrayList<DTCItem> results = new ArrayList<>(collectionSizeOrDefault);
        for (DTCItem dtc : dtcItems) {
            // Each item is copied with the bus name. The code name falls back to the no_name
            // string, and a missing status name shows as "-", combined with the label_status text.
            DTCItem memberCopy = DTCItem.copy(dtc, this.protocol.name());
            String codeName = (String) codeNameMap.get(dtc.code);
            if (codeName == null) {
                codeName = this.context.getString(R.string.no_name);
            }
            memberCopy.info = codeName;
            memberCopy.type = null;
            String string = this.context.getString(R.string.label_status);
            String memberStatus = (String) statusNameMap.get(dtc.status);
            if (memberStatus == null) {
                memberStatus = "-";
            }
            memberCopy.status = StringUtils.h(string, ": ", memberStatus);
            results.add(memberCopy);
        }
        return results;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when configure has not run yet.
     */
    public final DBModule getModule() {
        DBModule dBModule = this.module;
        if (dBModule != null) {
            return dBModule;
        }
        Intrinsics.throwUninitializedPropertyAccessException("module");
        throw null;
    }

    /** Returns the ECU response header, switching to 18DAF110 after the engine-module fallback. */
    public final String computeEcuHeader() {
        // Once the engine fallback has run, replies are expected on the fixed header, whatever the
        // module header is.
        if (Intrinsics.areEqual(getModule().isEngine, Boolean.TRUE) && this.initSent) {
            return "18DAF110";
        }
        String sh = StringsKt.replace(getModule().header, "0x", "", false);
        // This condition holds for any length other than 8. Such headers use alternateHeader with
        // "0x" removed, or the cleaned header itself when there is none.
        if (sh.length() <= 4 || sh.length() != 8) {
            String str = getModule().alternateHeader;
            return str != null ? StringsKt.replace(str, "0x", "", false) : sh;
        }
        // Swaps the last two bytes of an 8-character header. For example, "AABBCCDD" gives
        // "AABBDDCC".
        String m5 = StringsKt.take(sh, 4);
        String substring = sh.substring(6, 8);
        String substring2 = sh.substring(4, 6);
        return m5 + substring + substring2;
    }
}

/*
 * Drives a diagnostic session with one vehicle module over CAN or UDS through an adapter that
 * takes AT setup commands. configure picks the module and protocol, and buildInitCommands builds
 * the command queue and records its last command and the reply address. sendCommand marks the
 * session connected once that last command is being sent. handleCommand then reads fault-code
 * replies: it can switch CAN_UDS to UDS or retry with an alternative request by returning a new
 * queue, and otherwise decodes frames into named DTCItem results through the repository. In DPF
 * mode, begin loads value definitions and processInput and parseFrame fill in their calculated
 * values.
 */
package app.obd;

import android.content.Context;

import app.cache.ColorUtils;
import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.measurement.ipc.SingleItemList;

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import serviceMode.model.DBCar;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CanUdsProtocol2 extends SessionBase {
    /**
     * Set by configure. buildInitCommands and getResponseAddress read its header and can, so
     * configure has to run before them.
     */
    public DBModule module;
    /**
     * Set in handleCommand so that the alternative request from replyMap is queued at most once.
     */
    public boolean replyHandled;
    public final CarDataRepository dbRepository;
    public final Context context;
    public final DBCar modelInfo;
    /**
     * Reply address that buildInitCommands takes from getResponseAddress and uses to recognise
     * frames from the module, e.g. "7E8" for header 0x7E0.
     */
    public String responsePrefix;
    /**
     * Module header without its 0x prefix, stored by buildInitCommands and used as the key into
     * replyMap.
     */
    public String targetAddress;
    public final HashMap<String, String> replyMap;
    /**
     * Read once from the NO_SERVICE_DATA preference; when it is true, buildInitCommands adds AT ST
     * C8.
     */
    public final boolean noServiceData;

    public CanUdsProtocol2(PrefManager preference, CarDataRepository databaseWorker, Context context, DBCar modelInfo) {
        super();
        this.dbRepository = databaseWorker;
        this.context = context;
        this.modelInfo = modelInfo;

        this.responsePrefix = "";
        this.targetAddress = "";

        // Alternative DTC read requests keyed by module address
        this.replyMap = new HashMap<>(MapsKt.mapCapacity(4));
        // Only these four addresses have an alternative request; handleCommand looks up
        // targetAddress here after an error reply in UDS.
        MapsKt.putAll(this.replyMap, new Pair[]{
                new Pair("7E0", "03 19 02 2B"), new Pair("745", "03 19 02 AF"),
                new Pair("742", "03 19 02 09"), new Pair("723", "03 19 02 AF")
        });

        this.noServiceData = preference.preferences.getBoolean("NO_SERVICE_DATA", false);
        // Sessions start in DTC mode with CAN_UDS, which handleCommand can downgrade to UDS when
        // the module rejects or fails the first request.
        this.mode = DiagnosticMode.DTC;
        this.protocol = Protocol.CAN_UDS;
    }

    @Override
    public final app.collections.Pair handleCommand(String rawResponse) {
        // Spaces are removed before any frame check, so the prefixes and lengths below count hex
        // digits only.
        String response = TokenRequestBuilder.replace(rawResponse, " ", "");

        // A '?' in the raw reply to a command containing MS_CAN or STP63 is reported as
        // ERROR_NO_V_LINKER. This check runs even when the session is not connected.
        if ((StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false))
                && StringsKt.contains(rawResponse, "?", false)) {
            return new app.collections.Pair(ConnectionResultCode.ERROR_NO_V_LINKER, null);
        }

        // Replies are interpreted only after sendCommand has matched lastCommand (connected) and
        // only in DTC mode; replies to the earlier setup commands return null.
        if (!this.connected || this.mode != DiagnosticMode.DTC) {
            return null;
        }

        String upper = response.toUpperCase(Locale.ROOT);
        if (StringsKt.contains(upper, "FINISH", false)) {
            return null;
        }

        // A 037F frame under the expected prefix is a rejection; it is handled here only when no
        // acknowledgement is pending.
        boolean is037F = TokenRequestBuilder.isFrame(this.responsePrefix, "037F", response);
        if (is037F && !this.waitingForAck) {

            // A short rejection (under 20 digits) in CAN_UDS falls back to UDS and returns
            // CHANGE_QUEUE with a fresh init queue. Building that queue also resets lastCommand,
            // results and hasError.
            if (this.protocol == Protocol.CAN_UDS && response.length() < 20) {
                this.protocol = Protocol.UDS;
                this.connected = false;
                return new app.collections.Pair(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
            }

            // For a longer reply, the text after the last occurrence of responsePrefix is checked.
            // If it starts with 025 or 035, the module answered with no codes, so results become
            // empty without an error.
            if (response.length() > 20) {
                var payload = StringsKt.split(response, new String[]{this.responsePrefix}, false, 0);
                String content = (String) CollectionsKt.last(payload);

                if (StringsKt.startsWith(content, "025", false) || StringsKt.startsWith(content, "035", false)) {
                    this.hasError = false;
                    this.results = EmptyList.INSTANCE;
                    return null;
                }
            }

            // In UDS a reply can hold several frames. Spaces are already gone, so the split
            // happens only on line breaks. When it yields more than one part, the rejected frames
            // are dropped and the rest, joined by newlines, are decoded.
            if (this.protocol == Protocol.UDS) {
                // Split the response on whitespace (one frame per part)
                Pattern pattern = Pattern.compile("\\s");
                Matcher regexMatcher = pattern.matcher(response);

                List parts;
                if (!regexMatcher.find()) {
                    parts = SingleItemList.of(response.toString());
                } else {
                    ArrayList parts2 = new ArrayList(10);
                    int oldCurr = 0;
                    do {
                        oldCurr = StringUtils.addSplitPart(regexMatcher, response, oldCurr, parts2);
                    } while (regexMatcher.find());
                    StringUtils.addRemaining(response, oldCurr, parts2);
                    parts = parts2;
                }

                if (parts.size() > 1) {
                    String filteredResponse = "";
                    for (String part : (Iterable<String>) parts) {
                        if (!TokenRequestBuilder.isFrame(this.responsePrefix, "037F", part)) {
                            filteredResponse = filteredResponse + part + "\n";
                        }
                    }
                    this.results = decodeFrames(filteredResponse, this.responsePrefix);
                    this.hasError = false;
                    return null;
                }
            }

            // Any other rejection leaves results untouched and flags an error.
            this.hasError = true;
            return null;
        }

        // On an adapter error string, CAN_UDS falls back to UDS as above. In UDS, a module listed
        // in replyMap gets one retry with its alternative request.
        if (ObdResponseUtils.errorStrings.contains(response.toUpperCase(Locale.ROOT))) {
            if (!this.waitingForAck) {
                if (this.protocol == Protocol.CAN_UDS) {
                    this.protocol = Protocol.UDS;
                    this.connected = false;
                    return new app.collections.Pair(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
                } else if (this.protocol == Protocol.UDS) {
                    String keepAlive = this.replyMap.get(this.targetAddress);

                    if (keepAlive != null && !this.replyHandled) {
                        this.replyHandled = true;
                        this.connected = false;

                        // The alternative request is appended after the regular init commands.
                        // lastCommand points at it, so sendCommand sets connected only when the
                        // retry itself is sent.
                        var initCommands = new ArrayList(buildInitCommands(null));
                        initCommands.add(keepAlive);

                        this.lastCommand = StringsKt.replace(keepAlive, " ", "", false);

                        var resultData = new app.collections.Pair(ConnectionResultCode.SUCCESS, initCommands);
                        return resultData;
                    }
                }
            }
            this.hasError = true;
            return null;
        }

        // A 025 or 035 frame is a valid answer with no stored codes, so results are set to an
        // empty list.
        if (TokenRequestBuilder.isFrame(this.responsePrefix, "025", response) || TokenRequestBuilder.isFrame(this.responsePrefix, "035", response)) {
            if (!this.waitingForAck) {
                this.hasError = false;
                this.results = EmptyList.INSTANCE;
                return null;
            }
        }

        // Any other reply that contains the reply address is decoded. A reply without it leaves
        // results unchanged, e.g. still null after buildInitCommands.
        String responseAddress = getResponseAddress();
        if (StringsKt.contains(response, responseAddress, false) && !this.waitingForAck) {
            this.results = decodeFrames(response, responseAddress);
        }

        return null;
    }

    @Override
    public final void processInput(String rawInput) {
        // Handles DPF value replies: spaces are stripped, short 037F rejections of 20 digits or
        // fewer are ignored, and frames starting with responsePrefix go to parseFrame.
        String input = TokenRequestBuilder.replace(rawInput, " ", "");
        String expectedPrefix = this.responsePrefix;

        if (TokenRequestBuilder.isFrame(expectedPrefix, "037F", input) && input.length() <= 20) {
            return;
        }

        // For 0221AC the reply spans several frames. Each part that starts with the prefix and is
        // longer than 5 digits contributes the digits after its first 5, e.g. "7E821AB12" gives
        // "AB12". The concatenation is parsed as one payload.
        if (Intrinsics.areEqual(this.command, "0221AC")) {
            // Split the response on whitespace (one frame per part)
            Pattern pattern = Pattern.compile("\\s");
            Matcher regexMatcher = pattern.matcher(input);

            List parts;
            if (!regexMatcher.find()) {
                parts = SingleItemList.of(input.toString());
            } else {
                ArrayList parts2 = new ArrayList(10);
                int oldCurr = 0;
                do {
                    oldCurr = StringUtils.addSplitPart(regexMatcher, input, oldCurr, parts2);
                } while (regexMatcher.find());
                StringUtils.addRemaining(input, oldCurr, parts2);
                parts = parts2;
            }

            String mergedPayload = "";
            for (String part : (List<String>) parts) {
                if (StringsKt.startsWith(part, expectedPrefix, false) && part.length() > 5) {
                    var content = part.substring(5);
                    mergedPayload = mergedPayload + content;
                }
            }
            parseFrame(mergedPayload);
            return;
        }

        // For other commands, the input is split on \n, or on \r when there is no \n, and each
        // line starting with the prefix is parsed separately. A single-line reply is parsed whole.
        if (StringsKt.contains(input, "\n", false)) {
            var lines = StringsKt.split(input, new String[]{"\n"}, false, 0);
            for (String line : (Iterable<String>) lines) {
                if (StringsKt.startsWith(line, expectedPrefix, false)) {
                    parseFrame(line);
                }
            }
        } else if (StringsKt.contains(input, "\r", false)) {
            var lines = StringsKt.split(input, new String[]{"\r"}, false, 0);
            for (String line : (Iterable<String>) lines) {
                if (StringsKt.startsWith(line, expectedPrefix, false)) {
                    parseFrame(line);
                }
            }
        } else {
            if (StringsKt.startsWith(input, expectedPrefix, false)) {
                parseFrame(input);
            }
        }
    }

    @Override
    public final void sendCommand(String rawCommand) {
        // Spaces and line breaks are removed so that the command compares equal to lastCommand,
        // which buildInitCommands stores without spaces.
        var normalized = StringsKt.replace(rawCommand, " ", "", false);
        var crNormalized = StringsKt.replace(normalized, "\r", "", false);
        var lfNormalized = StringsKt.replace(crNormalized, "\n", "", false);
        setCommand(StringsKt.trim((CharSequence) lfNormalized).toString());
        // connected is true only while the current command is the last one of the queue, and false
        // for every other command; handleCommand ignores replies until then.
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    @Override
    public final List getResults() {
        // Null after buildInitCommands or configure until a reply is decoded; an empty list means
        // the module reported no codes.
        return this.results;
    }

    @Override
    public final ArrayList buildInitCommands(String extraCommand) {
        // Resetting here means every rebuilt queue, including the fallbacks returned by
        // handleCommand, starts without an old error or result.
        this.hasError = false;
        this.results = null;

        var commands = new ArrayList();
        commands.add("AT Z");
        commands.add("AT E0");
        commands.add("AT L0");
        commands.add("AT H1");
        commands.add("AT AL");
        commands.add("AT S0");

        EcuRole type = null;
        // module.can is matched against EcuRole ordinals. A null or out-of-range value falls
        // back to HSCAN.
        for (EcuRole device : EcuRole.entries) {
            Integer can = this.module.can;
            if (can != null && device.ordinal() == can.intValue()) {
                type = device;
                break;
            }
        }
        if (type == null) type = EcuRole.HSCAN;

        var protocolCommand = "";

        // MSCAN_500 modules select the MS_CAN bus and protocol B. Otherwise, DTC mode uses
        // protocol 8 for the models laguna ii and espace iv (compared in lower case) and protocol
        // 6 for all others; DPF mode also uses protocol 6.
        if (type == EcuRole.MSCAN_500) {
            commands.add("VT SET_CAN B, 81, 01, MS_CAN");
            protocolCommand = "AT SP B";
        } else {
            if (this.mode == DiagnosticMode.DTC) {
                String modelName = null;
                if (this.modelInfo != null && this.modelInfo.model != null) {
                    modelName = this.modelInfo.model.toLowerCase(Locale.ROOT);
                }
                if (CollectionsKt.contains(CollectionsKt.listOf("laguna ii", "espace iv"), modelName)) {
                    protocolCommand = "AT SP 8";
                } else {
                    protocolCommand = "AT SP 6";
                }
            } else {
                protocolCommand = "AT SP 6";
            }
        }
        commands.add(protocolCommand);

        // A header such as "0x7E0" becomes "7E0" for AT SH and for the replyMap lookup.
        this.targetAddress = StringsKt.replace(this.module.header, "0x", "", false);

        commands.add("AT SH " + this.targetAddress);
        commands.add("AT CM 7FF");

        // Same rule as getResponseAddress: 7E0 gives 0x7E0+0x8 = 7E8, and 745 gives 0x745+0x20 =
        // 765. The result is passed to AT CF.
        var flowControlAddress = StringsKt.startsWith(this.targetAddress, "7E", false)
                ? java.lang.String.format("%02X", Integer.parseInt(StringsKt.drop("0x8", 2), 16) + Integer.parseInt(this.targetAddress, 16))
                : java.lang.String.format("%02X", Integer.parseInt(StringsKt.drop("0x020", 2), 16) + Integer.parseInt(this.targetAddress, 16));

        commands.add("AT CF " + flowControlAddress);
        commands.add("AT FC SH " + this.targetAddress);
        commands.add("AT FC SD 30 00 00");
        commands.add("AT FC SM 1");
        commands.add("AT AT 0");

        if (this.noServiceData) {
            commands.add("AT ST C8");
        }
        commands.add("AT CA F0");

        // Both modes send these two requests. In DPF mode "02 21 80" is the last entry, so it
        // becomes lastCommand "022180".
        commands.add("02 10 C0");
        commands.add("02 21 80");

        // In DTC mode the final request depends on waitingForAck and protocol. With an
        // acknowledgement pending, it is a 14 request. Otherwise it is a 19 request in UDS (ending
        // in FF for 74D, 747, 748 and 790, in 3B for the rest) or 03 17 FF 00.
        if (this.mode == DiagnosticMode.DTC) {
            if (this.waitingForAck) {
                if (this.protocol == Protocol.UDS) {
                    commands.add("04 14 FF FF FF");
                } else {
                    commands.add("03 14 FF 00");
                }
            } else {
                if (this.protocol == Protocol.UDS) {
                    commands.add(CollectionsKt.listOf("74D", "747", "748", "790")
                            .contains(this.targetAddress) ? "03 19 02 FF" : "03 19 02 3B");
                } else {
                    commands.add("03 17 FF 00");
                }
            }
        }

        // lastCommand and responsePrefix come from the finished queue, so sendCommand and
        // handleCommand recognise its final request and the module's replies. For example, a UDS
        // queue for 7E0 gives lastCommand 0319023B and prefix 7E8.
        String lastEntry = (String) CollectionsKt.lastOrNull(commands);
        this.lastCommand = lastEntry != null ? StringsKt.replace(lastEntry, " ", "", false) : "";
        this.responsePrefix = getResponseAddress();
        return commands;
    }

    @Override
    public final List getOutput() {
        // Lists the commands of all loaded DPF definitions with duplicates removed in first-seen
        // order, so a request shared by several values appears once.
        var commandsArr = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.responses, 10));
        for (DBDPFCode entry : (ArrayList<DBDPFCode>) this.responses) {
            commandsArr.add(entry.command);
        }
        return CollectionsKt.distinct(commandsArr);
    }

    @Override
    public final void begin(DBDriverEngine driver) {
        // Switches to DPF mode. addAll appends the driver's definitions to any entries already in
        // responses, and each name is looked up by translationCode, with null treated as an empty
        // code.
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;

        var queryResult = this.dbRepository.getDpfCodesByDriver(driver.driver);
        this.responses.addAll(queryResult);

        for (DBDPFCode code : (ArrayList<DBDPFCode>) this.responses) {
            String name = code.translationCode;
            if (name == null) name = "";
            code.name = this.dbRepository.getCodeName(name, SessionBase.languageCode());
        }

        var firstCode = (DBDPFCode) CollectionsKt.firstOrNull(this.responses);
        if (firstCode != null) {
            var connType = firstCode.connectionType;
            // A connectionType of one character or less leaves the protocol unchanged. Otherwise
            // UDS stays UDS and any other valid name becomes CAN. valueOf throws for a name that
            // is not a Protocol constant.
            if ((connType != null ? connType.length() : 0) > 1) {
                Protocol newProtocol = Protocol.UDS;
                if (connType != null) {
                    Locale locale = Locale.ROOT;
                    var upper = connType.toUpperCase(locale);
                    Protocol result = Protocol.valueOf(upper);
                    if (result != null) newProtocol = result;
                }
                // Only UDS is kept as it is; CAN_UDS, for example, is mapped to CAN here.
                if (newProtocol != Protocol.UDS) {
                    newProtocol = Protocol.CAN;
                }
                this.protocol = newProtocol;
            }
        }
    }

    @Override
    public final void configure(DBModule targetModule, Protocol requestedProtocol) {
        // Clears the previous module's state. The empty command and lastCommand keep connected
        // false until a new queue is built and sent.
        this.hasError = false;
        this.results = null;
        this.command = "";
        this.lastCommand = "";
        this.connected = false;

        this.module = targetModule;

        // valueOf throws IllegalArgumentException if connectionType is not an exact Protocol name
        // after uppercasing.
        String connType = this.module.connectionType;
        if (connType != null) {
            Locale locale = Locale.ROOT;
            var upper = connType.toUpperCase(locale);
            this.setProtocol(Protocol.valueOf(upper));
        }

        // With an acknowledgement pending, the caller's protocol overrides the module's own
        // connectionType.
        if (this.waitingForAck && requestedProtocol != null) {
            this.protocol = requestedProtocol;
        }
    }

    public final ArrayList decodeFrames(String rawData, String header) {
        // Frame layout passed to joinFrameData is 8 and 2 by default and 10 and 3 for UDS. A reply
        // of 20 digits or fewer uses 8 in UDS and 6 in CAN and CAN_UDS.
        int byteCount = 8;
        int headerSize = 2;

        if (this.protocol == Protocol.UDS) {
            byteCount = 10;
            headerSize = 3;

            if (rawData.length() <= 20) {
                byteCount = 8;
            }
        }

        if ((this.protocol == Protocol.CAN || this.protocol == Protocol.CAN_UDS) && rawData.length() <= 20) {
            byteCount = 6;
        }

        String joinedHex = ObdResponseUtils.joinFrameData(byteCount, headerSize, rawData, header);
        var dtcList = new ArrayList();

        // Each code takes 8 digits in UDS and 6 otherwise, and a shorter trailing chunk is
        // skipped. UDS chunk "12345629" gives a code from "1234", type "56" and status "41"
        // (0x29). CAN chunk "123429" keeps type "1234" and status "41".
        var targetLength = this.protocol == Protocol.UDS ? 8 : 6;

        if ((joinedHex != null ? joinedHex.length() : 0) >= targetLength && joinedHex != null) {
            var chunks = StringsKt.chunked(joinedHex, targetLength);
            for (String hex : (Iterable<String>) chunks) {
                if (hex.length() < targetLength) {
                    continue;
                }

                var typeCode = StringsKt.take(hex, 4);
                var normalizedCode = ObdResponseUtils.headerPrefix(typeCode);

                // Last status byte, printed as an unsigned decimal value
                var statusLong = java.lang.Long.toString(ColorUtils.parseHexLong(StringsKt.drop(hex, targetLength - 2)) & 0xffffffffL, 10);

                if (this.protocol == Protocol.UDS) {
                    typeCode = hex.substring(4, 6);
                }

                dtcList.add(new DTCItem(24, normalizedCode, typeCode, statusLong));
            }
        }

        // Code, type and status names are each fetched once per distinct value through the
        // repository with the renault and uds/can arguments. They are stored in maps keyed by
        // code, and a null name becomes an empty string.
        Map codeMap = new LinkedHashMap();
        Map statusMap = new LinkedHashMap();
        Map typeMap = new LinkedHashMap();

        String arbSystem = this.protocol == Protocol.UDS ? "uds" : "can";

        var dtcCodes = new ArrayList();
        for (DTCItem item : (Iterable<DTCItem>) dtcList) {
            var c = item.code;
            if (c != null) dtcCodes.add(c);
        }
        var distinctCodes = CollectionsKt.distinct(dtcCodes);
        if (!distinctCodes.isEmpty()) {
            var names = CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, distinctCodes, SessionBase.languageCode(), "renault", arbSystem, 16);
            for (DBModuleNames moduleName : (ArrayList<DBModuleNames>) names) {
                var itemName = moduleName.name;
                if (itemName == null) itemName = "";
                codeMap.put(moduleName.code, itemName);
            }
        }

        var descTypes = new ArrayList();
        for (DTCItem item : (Iterable<DTCItem>) dtcList) {
            var t = item.type;
            if (t != null) descTypes.add(t);
        }
        var distinctTypes = CollectionsKt.distinct(descTypes);
        if (!distinctTypes.isEmpty()) {
            var descs = CarDataRepository.getTypeNamesWithDefaults(this.dbRepository, distinctTypes, SessionBase.languageCode(), "renault", arbSystem, 16);
            for (DBModuleNames descName : (ArrayList<DBModuleNames>) descs) {
                var itemName = descName.name;
                if (itemName == null) itemName = "";
                typeMap.put(descName.code, itemName);
            }
        }

        var statusCodes = new ArrayList();
        for (DTCItem item : (Iterable<DTCItem>) dtcList) {
            var status = item.status;
            if (status != null) statusCodes.add(status);
        }
        var distinctStatuses = CollectionsKt.distinct(statusCodes);
        if (!distinctStatuses.isEmpty()) {
            var statuses = CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, distinctStatuses, SessionBase.languageCode(), "renault", arbSystem, 16);
            for (DBModuleNames statusName : (ArrayList<DBModuleNames>) statuses) {
                var itemName = statusName.name;
                if (itemName == null) itemName = "";
                statusMap.put(statusName.code, itemName);
            }
        }

        SDPROGApplication application = SDPROGApplication.instance;
        // The context is switched to the app language before the labels below are read.
        Locale locale = new Locale(ColorUtils.getLanguage());

        var localized_context = this.context;
        ColorUtils.setLocale(localized_context, locale);

        var finalResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(dtcList, 10));
        for (DTCItem item : (Iterable<DTCItem>) dtcList) {
            // info falls back to the error_code_not_found text. type and status become "label:
            // name", with "-" when unmatched. type is dropped outside UDS, where it holds the code
            // digits.
            var finalizedItem = DTCItem.copy(item, this.protocol.name());

            var matchedCode = (String) codeMap.get(item.code);
            if (matchedCode == null) {
                matchedCode = localized_context.getString(R.string.error_code_not_found);
            }
            finalizedItem.info = matchedCode;

            var typeLabel = localized_context.getString(R.string.desc);
            var typeMatch = (String) typeMap.get(item.type);
            finalizedItem.type = StringUtils.concat(typeLabel, ": ", typeMatch != null ? typeMatch : "-");
            if (this.protocol != Protocol.UDS) {
                finalizedItem.type = null;
            }

            var statusLabel = localized_context.getString(R.string.status);
            var statusMatch = (String) statusMap.get(item.status);
            finalizedItem.status = StringUtils.concat(statusLabel, ": ", statusMatch != null ? statusMatch : "-");

            finalResults.add(finalizedItem);
        }

        return finalResults;
    }

    public final String getResponseAddress() {
        // In DPF mode, replies are expected from 7E8 whatever the module header.
        if (this.mode == DiagnosticMode.DPF) {
            return "7E8";
        }

        // Reply address: request address + 8 for 7Ex modules, + 0x20 otherwise
        var txAddr = StringsKt.replace(this.module.header, "0x", "", false);
        var addressRef = txAddr;
        // For example, 0x7E0 gives 7E8 and 0x742 gives 762.
        return StringsKt.startsWith(addressRef, "7E", false)
                ? java.lang.String.format("%02X", Integer.parseInt(StringsKt.drop("0x8", 2), 16) + Integer.parseInt(txAddr, 16))
                : java.lang.String.format("%02X", Integer.parseInt(StringsKt.drop("0x020", 2), 16) + Integer.parseInt(txAddr, 16));
    }

    public final void parseFrame(String rawFrame) {
        var value = TokenRequestBuilder.replace(rawFrame, " ", "");
        var currentCommand = this.command;

        // A 0221AC payload of 108 digits or more fills every definition whose command ends with
        // 0221AC. A null from extractDataBytes leaves that value unchanged.
        if (Intrinsics.areEqual(currentCommand, "0221AC") && value.length() >= 108) {
            ArrayList remainingItems = new ArrayList();
            for (Object item : this.responses) {
                if (StringsKt.endsWith(((DBDPFCode) item).command, currentCommand, false)) {
                    remainingItems.add(item);
                }
            }

            for (DBDPFCode itemObj : (Iterable<DBDPFCode>) remainingItems) {
                var match = ObdResponseUtils.extractDataBytes(itemObj, value);
                if (match != null) {
                    itemObj.calculatedValue = ObdResponseUtils.formatValue(itemObj, match);
                }
            }
        }

        // For a 7E8 frame, the digits after the first 6 are read: the next 5 select the first
        // definition whose command contains them, and the rest is that definition's data.
        if (StringsKt.startsWith(value, "7E8", false) && value.length() >= 6) {
            var sid = value.substring(6);

            if (sid.length() >= 5) {
                var didStr = StringsKt.take(sid, 5);
                var payload = sid.substring(5);

                Object match = null;
                for (Object item : this.responses) {
                    if (StringsKt.contains(((DBDPFCode) item).command, didStr, false)) {
                        match = item;
                        break;
                    }
                }
                DBDPFCode response = (DBDPFCode) match;
                if (response != null) {
                    var hex = ObdResponseUtils.extractDataBytes(response, payload);
                    if (hex != null) {
                        response.calculatedValue = ObdResponseUtils.formatValue(response, hex);
                    }
                }
            }
        }
    }
}

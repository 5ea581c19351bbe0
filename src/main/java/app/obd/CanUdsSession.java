/*
 * Runs a diagnostic session with one vehicle module through an AT-command adapter.
 * buildInitCommands builds the setup and request list, sendCommand records each outgoing command,
 * and handleCommand reads each reply. handleCommand either returns more commands to send as a
 * SUCCESS Pair, or returns null after storing decoded results. In DTC mode, buildResponses turns
 * replies into named DTCItem lists, and after negative or error replies the session retries on
 * another bus speed or moves between CAN_UDS and UDS. In DPF mode, begin loads DPF codes and
 * processInput and parseLine fill their calculated values. configure must run before
 * buildInitCommands, because the setup commands and the response header both read the module.
 */
package app.obd;

import android.content.Context;

import app.api.PrefManager;

import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;

import app.cache.ColorUtils;

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import app.collections.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Most of the session state used here (mode, protocol, results, responses, command, lastCommand,
 * connected, waitingForAck, hasError) is not declared in this class, so it comes from SessionBase.
 */
public final class CanUdsSession extends SessionBase {

    public final CarDataRepository dbRepository;
    public final Context context;

    /**
     * Hex response header that replies must start with or contain; buildInitCommands sets it from
     * getResponseHeader, and it starts empty.
     */
    public String header;
    /**
     * Read once from preferences at construction; when true, buildInitCommands adds the AT ST C8
     * timeout command.
     */
    public final boolean noServiceData;
    /**
     * One list shared by buildInitCommands, handleCommand and switchProtocol; the later two append
     * to it and return this same list.
     */
    public final ArrayList commands;
    /**
     * Bus chosen from the module's can value in configure; it never changes during retries and
     * decides which fallback buses are tried.
     */
    public EcuRole baseProtocol;
    /**
     * Bus currently in use; it starts equal to baseProtocol and switchProtocol replaces it when a
     * retry moves to another bus.
     */
    public EcuRole protocol2;
    /**
     * Set only by configure; buildInitCommands and getResponseHeader dereference it, so it must be
     * set before they run outside DPF mode.
     */
    public DBModule module;

    /**
     * Both bus fields default to HSCAN, and the session starts in DTC mode with the CAN_UDS
     * protocol until configure or begin changes them.
     */
    public CanUdsSession(Context context, PrefManager prefManager, CarDataRepository carDataRepository) {
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(carDataRepository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dbRepository = carDataRepository;
        this.context = context;
        this.header = "";
        EcuRole ecuRole = EcuRole.HSCAN;
        this.baseProtocol = ecuRole;
        this.protocol2 = ecuRole;
        this.commands = new ArrayList();
        new ArrayList();
        this.noServiceData = prefManager.prefs.getBoolean("NO_SERVICE_DATA", false);
        this.mode = DiagnosticMode.DTC;
        this.protocol = Protocol.CAN_UDS;
    }

    @Override
    public Pair handleCommand(String command) {
        // Spaces are stripped so prefix checks such as 037F work on replies that the adapter
        // prints with spaced bytes.
        String cleanedCommand = ObdUtils.replace(command, " ", "");

        // A "?" reply to an MS_CAN or STP63 command ends with ERROR_NO_V_LINKER
        if (!StringsKt.contains(this.command, "MS_CAN", false) && !StringsKt.contains(this.command, "STP63", false)
                || !StringsKt.contains(command, "?", false)) {

            // Replies are only analysed once sendCommand has seen the final request (connected)
            // and the session reads DTCs; otherwise null is returned and nothing changes.
            if (this.connected && this.mode == DiagnosticMode.DTC) {
                String uppercaseCommand = command.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(uppercaseCommand, "toUpperCase(...)");

                // A reply containing FINISH ends handling without touching results or the error
                // flag.
                if (StringsKt.contains(uppercaseCommand, "FINISH", false)) {
                    return null;
                }

                // Branch for a negative reply (037F after the header) while not waiting for an
                // acknowledgement.
                if (ObdUtils.startsWithHeader(this.header, "037F", cleanedCommand) && !this.waitingForAck) {
                    // Under UDS, a negative reply leads to a bus retry when baseProtocol allows
                    // it, otherwise to an error.
                    if (this.protocol == Protocol.UDS) {
                        // Only bus configurations with ordinal above 4 have fallback buses; all
                        // others fall through to hasError.
                        if (this.baseProtocol.ordinal() > 4) {
                            // If the module has already moved to a 125 bus and the base ordinal is
                            // above 6, the next try is MSCAN_500.
                            if ((this.protocol2 == EcuRole.MSCAN_125 || this.protocol2 == EcuRole.MSCAN_125_MSCAN_500)
                                    && this.baseProtocol.ordinal() > 6) {
                                List<String> commands = switchProtocol(EcuRole.MSCAN_500);
                                return new Pair<>(ConnectionResultCode.SUCCESS, commands);
                            }
                            // Still on the base bus (or HSCAN): ordinals 5 and 7 try MSCAN_125
                            // first, and ordinal 6 tries MSCAN_500.
                            if (this.protocol2 == EcuRole.HSCAN || this.protocol2 == this.baseProtocol) {
                                if (this.baseProtocol.ordinal() == 5 || this.baseProtocol.ordinal() == 7) {
                                    List<String> commandsArray = switchProtocol(EcuRole.MSCAN_125);
                                    return new Pair<>(ConnectionResultCode.SUCCESS, commandsArray);
                                }
                                if (this.baseProtocol.ordinal() == 6) {
                                    List<String> commandsArray = switchProtocol(EcuRole.MSCAN_500);
                                    return new Pair<>(ConnectionResultCode.SUCCESS, commandsArray);
                                }
                            }
                        }
                        // No further bus to try, so the negative reply is reported as an error
                        // with no follow-up commands.
                        this.hasError = true;
                        return null;
                    }
                    // A short negative reply under CAN_UDS moves the session to UDS and queues
                    // 0319028F. connected is cleared so that later replies are ignored until
                    // sendCommand sees that exact command.
                    if (this.protocol == Protocol.CAN_UDS && cleanedCommand.length() <= 20) {
                        this.commands.add("0319028F");
                        this.lastCommand = "0319028F";
                        this.connected = false;
                        this.protocol = Protocol.UDS;
                        return new Pair<>(ConnectionResultCode.SUCCESS, this.commands);
                    }
                    // For long replies only the part after the last header occurrence is tested; a
                    // 025 or 035 start there counts as a valid reply with no DTCs.
                    if (cleanedCommand.length() > 20) {
                        List<String> split = StringsKt.split(cleanedCommand, new String[]{this.header}, false, 0);
                        String responseCode = CollectionsKt.last(split);
                        if (StringsKt.startsWith(responseCode, "025", false) || StringsKt.startsWith(responseCode, "035", false)) {
                            this.hasError = false;
                            this.results = EmptyList.INSTANCE;
                            return null;
                        }
                    }

                    if (this.protocol == Protocol.UDS) {
                        // Spaces were already removed, but \s also matches CR and LF, so this
                        // splits a multi-frame reply into its lines.
                        Pattern compiled = Pattern.compile("\\s");
                        Intrinsics.checkNotNullExpressionValue(compiled, "compile(...)");
                        Matcher matcher = compiled.matcher(cleanedCommand);
                        List<String> situation;
                        if (!matcher.find()) {
                            situation = Collections.singletonList(cleanedCommand.toString());
                        } else {
                            ArrayList<String> parts = new ArrayList<>(10);
                            int start = 0;
                            do {
                                parts.add(cleanedCommand.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            parts.add(cleanedCommand.subSequence(start, cleanedCommand.length()).toString());
                            situation = parts;
                        }
                        // With several lines, every line that is not a negative reply is joined
                        // with newlines and decoded, so a partial negative reply still yields the
                        // DTCs from the other lines.
                        if (situation.size() > 1) {
                            String errorMessage = "";
                            for (String part : situation) {
                                if (!ObdUtils.startsWithHeader(this.header, "037F", part)) {
                                    errorMessage = errorMessage + part + "\n";
                                }
                            }
                            this.results = buildResponses(errorMessage, this.header);
                            this.hasError = false;
                            return null;
                        }
                    }
                    // A single-line negative reply under UDS, or one under CAN that is not handled
                    // above, ends as an error.
                    this.hasError = true;
                    return null;
                }

                // Handle errors
                List<String> errorStrings = ObdResponseUtils.errorStrings;
                String uppercaseCleanedCommand = cleanedCommand.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(uppercaseCleanedCommand, "toUpperCase(...)");

                // The whole cleaned reply, upper-cased, must equal one of the known error strings;
                // a partial match does not count.
                if (errorStrings.contains(uppercaseCleanedCommand)) {
                    if (!this.waitingForAck) {
                        // Same fallback as for a negative reply: CAN_UDS first switches to UDS
                        // with the 0319028F request.
                        if (this.protocol == Protocol.CAN_UDS) {
                            this.commands.add("0319028F");
                            this.lastCommand = "0319028F";
                            this.connected = false;
                            this.protocol = Protocol.UDS;
                            return new Pair<>(ConnectionResultCode.SUCCESS, this.commands);
                        }
                        if (this.baseProtocol.ordinal() > 4) {
                            if ((this.protocol2 == EcuRole.MSCAN_125 || this.protocol2 == EcuRole.MSCAN_125_MSCAN_500)
                                    && this.baseProtocol.ordinal() > 6) {
                                List<String> commands = switchProtocol(EcuRole.MSCAN_500);
                                return new Pair<>(ConnectionResultCode.SUCCESS, commands);
                            }
                            if (this.protocol2 == EcuRole.HSCAN || this.protocol2 == this.baseProtocol) {
                                if (this.baseProtocol.ordinal() == 5 || this.baseProtocol.ordinal() == 7) {
                                    List<String> commandsArray = switchProtocol(EcuRole.MSCAN_125);
                                    return new Pair<>(ConnectionResultCode.SUCCESS, commandsArray);
                                }
                                // Unlike the negative-reply branch, this case tests the
                                // HSCAN_MSCAN_500 constant itself rather than ordinal 6.
                                if (this.baseProtocol == EcuRole.HSCAN_MSCAN_500) {
                                    List<String> commandsArray = switchProtocol(EcuRole.MSCAN_500);
                                    return new Pair<>(ConnectionResultCode.SUCCESS, commandsArray);
                                }
                            }
                        }
                    }
                    this.hasError = true;
                    return null;
                }

                // Response Analysis
                if ((ObdUtils.startsWithHeader(this.header, "025", cleanedCommand) ||
                        ObdUtils.startsWithHeader(this.header, "035", cleanedCommand)) && !this.waitingForAck) {
                    this.hasError = false;
                    this.results = EmptyList.INSTANCE;
                    return null;
                }

                // DTC replies come from the module header plus 8, for example 7E0 gives 7E8, so
                // any reply containing that header is decoded into results.
                String responseHeader = getResponseHeader();
                if (StringsKt.contains(cleanedCommand, responseHeader, false) && !this.waitingForAck) {
                    this.results = buildResponses(cleanedCommand, responseHeader);
                }
            }
            // Null means no more commands; callers read the outcome from hasError and results.
            return null;
        }

        return new Pair<>(ConnectionResultCode.ERROR_NO_V_LINKER, null);
    }

    @Override
    public void processInput(String data) {
        // DPF replies are matched line by line against the stored header after spaces are removed.
        String cleanedRawData = ObdUtils.replace(data, " ", "");
        String protocolCode = this.header;

        // Short negative replies carry no data for any DPF code, so they are dropped.
        if (ObdUtils.startsWithHeader(protocolCode, "037F", cleanedRawData) && cleanedRawData.length() <= 20) {
            return; // Ignore processing if conditions are met
        }

        // Parse lines in the response
        if (StringsKt.contains(cleanedRawData, "\n", false)) {
            // Newline is checked before CR, so a reply that has both is split only on newlines;
            // lines then keep their CR, which parseLine does not strip.
            List<String> lines = StringsKt.split(cleanedRawData, new String[]{"\n"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, protocolCode, false)) {
                    parseLine(line);
                }
            }
        } else if (StringsKt.contains(cleanedRawData, "\r", false)) {
            List<String> lines = StringsKt.split(cleanedRawData, new String[]{"\r"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, protocolCode, false)) {
                    parseLine(line);
                }
            }
        } else if (StringsKt.startsWith(cleanedRawData, protocolCode, false)) {
            parseLine(cleanedRawData);
        }
    }

    @Override
    public void sendCommand(String data) {
        Intrinsics.checkNotNullParameter(data, "command");

        // Perform string replacements
        String replacedRawData = StringsKt.replace(data, " ", "", false);
        String replacedRawData2 = StringsKt.replace(replacedRawData, "\r", "", false);
        String replacedRawData3 = StringsKt.replace(replacedRawData2, "\n", "", false);
        this.setCommand(StringsKt.trim(replacedRawData3).toString());

        // Check if the current command matches the last command sent
        this.connected = Intrinsics.areEqual(command, lastCommand);
    }

    @Override
    public List<?> getResults() {
        return this.results;
    }

    @Override
    public ArrayList<?> buildInitCommands(String input) {
        // Reset status flags and results
        this.hasError = false;
        // Results go back to null, not an empty list, so null means nothing has been decoded yet.
        this.results = null;

        // Initialize commands list
        ArrayList<String> commands = this.commands;
        // The shared list is cleared, so any commands appended by earlier retries are dropped.
        commands.clear();

        // Add basic OBD commands
        commands.add("AT Z");
        commands.add("AT E0");
        commands.add("AT L0");
        commands.add("AT H1");
        commands.add("AT AL");
        commands.add("AT S0");

        // Add protocol-specific commands based on the current bus
        switch (this.protocol2.ordinal()) {
            case 0, 1, 2, 5, 6, 7 -> commands.add("AT SP 6");
            case 3, 8 -> {
                commands.add("VT SET_CAN B, 81, 04, MS_CAN");
                commands.add("AT SP B");
            }
            case 4 -> {
                commands.add("VT SET_CAN B, 81, 01, MS_CAN");
                commands.add("AT SP B");
            }
            default -> {
            }
        }

        // Set the module header and flow control commands
        String moduleHeader = this.module.header.replace("0x", "");
        commands.add("AT SH " + moduleHeader);
        commands.add("AT CM 7FF");

        // Calculate CF header based on the module header
        String cfHeader = String.format("%02X", Integer.parseInt(moduleHeader, 16) + 8);
        commands.add("AT CF " + cfHeader);

        // Set flow control parameters
        commands.add("AT FC SH " + moduleHeader);
        commands.add("AT FC SD 30 00 00");
        commands.add("AT FC SM 1");

        // Adaptive timing off; set the timeout when NO_SERVICE_DATA is enabled
        commands.add("AT AT 0");
        if (this.noServiceData) {
            commands.add("AT ST C8");
        }

        // CAN auto formatting off, then read DID F188
        commands.add("AT CA F0");
        // The F188 read is always queued, in DTC and DPF mode alike.
        commands.add("03 22 F1 88");

        // In DTC mode add the DTC read command
        if (this.mode == DiagnosticMode.DTC) {
            String command;
            // The final request depends on the protocol and on waitingForAck; under UDS a
            // non-empty module readHeader replaces the default 03 19 02 8F.
            if (this.waitingForAck) {
                command = this.protocol == Protocol.UDS ? "04 14 FF FF FF" : "03 14 FF 00";
            } else {
                if (this.protocol == Protocol.UDS) {
                    if (this.module.readHeader != null && this.module.readHeader.length() > 0) {
                        command = this.module.readHeader;
                    } else {
                        command = "03 19 02 8F";
                    }
                } else {
                    command = "04 18 00 FF";
                }
            }

            commands.add(command);
        }

        // Update the last command sent
        this.lastCommand = CollectionsKt.lastOrNull(commands) != null
                ? StringsKt.replace(CollectionsKt.lastOrNull(commands), " ", "", false) : "";

        // Determine the response header
        this.header = getResponseHeader();

        return commands;
    }

    @Override
    public List<?> getOutput() {
            // Builds the request list for DPF mode from the loaded codes, keeping each command
            // once in first-seen order, so codes that share a request send it only once.
            Iterable<DBDPFCode> iterable = this.responses;
            Collection<String> list = new ArrayList<>();
            for (DBDPFCode code : iterable) {
                list.add(code.command); // Collect command from each DBDPFCode
            }
            // Distinct commands in first-seen order
            List<String> distinctCommands = CollectionsKt.distinct(list);
            ArrayList<String> result = new ArrayList<>();
            result.addAll(distinctCommands);
            return result; // Return the list of distinct commands
    }

    @Override
    public void begin(DBDriverEngine driverEngine) {
        Intrinsics.checkNotNullParameter(driverEngine, "driver");

        this.hasError = false;
        // Switching to DPF mode changes getResponseHeader to 7E8 and makes handleCommand skip DTC
        // analysis.
        this.mode = DiagnosticMode.DPF;

        // Fetch DPF codes based on the driver engine
        ArrayList dpfCodes = this.dbRepository.getDpfCodesByDriver(driverEngine.driver);
        // Codes are appended to responses, which is not cleared here, so calling begin twice would
        // hold both sets.
        responses.addAll((Collection) dpfCodes);

        // Assign names to the DPF codes
        for (DBDPFCode code : (ArrayList<DBDPFCode>) responses) {
            // A code without a translation code is looked up with an empty string in the current
            // language.
            String translationCode = code.translationCode != null ? code.translationCode : "";
            code.name = this.dbRepository.getCodeName(translationCode, languageCode());
        }

        // Check connection type and determine protocol
        DBDPFCode firstResponse = (DBDPFCode) CollectionsKt.firstOrNull(responses);
        // Only the first code's connectionType decides the protocol, and it must be longer than
        // one character to be used.
        if (firstResponse != null && firstResponse.connectionType != null && firstResponse.connectionType.length() > 1) {
            Protocol protocolType = Protocol.UDS; // Default to UDS

            if (firstResponse.connectionType != null) {
                // Protocol.valueOf throws IllegalArgumentException when the upper-cased text is
                // not a Protocol constant name.
                protocolType = Protocol.valueOf(firstResponse.connectionType.toUpperCase(Locale.ROOT));
                if (protocolType == null) {
                    protocolType = Protocol.UDS; // Default to UDS if not found
                }
            }

            // Set the protocol based on the determined type
            this.protocol = (protocolType == Protocol.UDS) ? Protocol.UDS : Protocol.CAN;
        }
    }

    @Override
    public void configure(DBModule module, Protocol protocol) {
        Intrinsics.checkNotNullParameter(module, "module");

        // Pick the bus configuration whose ordinal matches the module's CAN value
        EcuRole protocol2 = null;
        for (EcuRole protocolEnum : EcuRole.values()) {
            // A null can value is treated as 0; a value with no matching ordinal leaves protocol2
            // null, and HSCAN is used.
            if (protocolEnum.ordinal() == (module.can != null ? module.can : 0)) {
                protocol2 = protocolEnum;
                break;
            }
        }

        // Set base protocol and current bus
        this.baseProtocol = protocol2 != null ? protocol2 : EcuRole.HSCAN;
        this.protocol2 = this.baseProtocol;

        // Reset status flags and results
        this.hasError = false;
        this.results = null;
        // Clearing command, lastCommand and connected keeps a reply to the previous module from
        // being handled as this module's.
        this.command = "";
        this.lastCommand = "";
        this.connected = false;

        // Set the module and protocol
        this.module = module;
        if (module.connectionType != null) {
            // The module's connectionType, upper-cased, must name a Protocol constant, or valueOf
            // throws; without it the protocol is left as it was.
            setProtocol(Protocol.valueOf(module.connectionType.toUpperCase(Locale.ROOT)));
        }

        // When waiting for acknowledgment, use the given protocol
        if (this.waitingForAck) {
            // While waiting for an acknowledgement, a non-null protocol argument overrides the one
            // from the module.
            if (protocol != null) {
                this.protocol = protocol;
            }
        }
    }

    public final ArrayList<DTCItem> buildResponses(String response, String responseHeader) {
        Intrinsics.checkNotNullParameter(response, "data");
        Intrinsics.checkNotNullParameter(responseHeader, "header");

        boolean isUDS = (this.protocol == Protocol.UDS);
        // Frame length and offset depend on the protocol. UDS uses 10 and 3, or 8 when the reply
        // is 20 characters or fewer. CAN and CAN_UDS use 8 and 2, or 6 for short replies.
        int responseLineLength = isUDS ? 10 : 8;
        int offset = isUDS ? 3 : 2;

        // Short responses use shorter frames
        if (isUDS && response.length() <= 20) {
            responseLineLength = 8;
        }

        if ((this.protocol == Protocol.CAN || this.protocol == Protocol.CAN_UDS) && response.length() <= 20) {
            responseLineLength = 6;
        }

        // Extract data bytes from the response
        String data = ObdResponseUtils.joinFrameData(responseLineLength, offset, response, responseHeader);
        Collection<DTCItem> responses = new ArrayList<>();

        // Each DTC record is 8 hex characters under UDS and 6 otherwise, and the joined data is
        // cut into records of that size.
        int minDataLength = (this.protocol == Protocol.UDS) ? 8 : 6;

        if (data != null && data.length() >= minDataLength) {
            for (String line : StringsKt.chunked(data, minDataLength)) {
                // A trailing chunk shorter than a record is skipped.
                if (line.length() >= minDataLength) {
                    // The first 4 characters are the raw code. The last 2 are the status. Under
                    // UDS, type is characters 4 to 6, so C1230008 gives raw C123, type 00 and
                    // status 08; under CAN, 123408 gives raw 1234, status 08, and type equal to
                    // the raw code.
                    String rawCode = StringsKt.take(line, 4);
                    String code = ObdResponseUtils.headerPrefix(rawCode);
                    String status = StringsKt.drop(line, minDataLength - 2);
                    String type = (this.protocol == Protocol.UDS) ? line.substring(4, 6) : rawCode;

                    responses.add(new DTCItem(24,
                            code, type, status));
                }
            }
        }

        Map<String, String> codeNames = new LinkedHashMap<>();
        Map<String, String> statusNames = new LinkedHashMap<>();
        Map<String, String> typeNames = new LinkedHashMap<>();
        // Name tables are looked up separately for UDS and CAN, chosen by this value.
        String disk = (this.protocol == Protocol.UDS) ? "uds" : "can";

        // Get code names from database
        List<String> map = ((ArrayList<DTCItem>) responses).stream()
                .map(item -> item.code)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Each lookup sends only distinct non-null keys and is skipped when there are none, so
        // empty data makes no database calls.
        List<String> codeNamesGet = CollectionsKt.distinct(map);
        if (!codeNamesGet.isEmpty()) {
            for (DBModuleNames code : (List<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, codeNamesGet, SessionBase.languageCode(), "ford", disk, 16)) {
                codeNames.put(code.code, code.name != null ? code.name : "");
            }
        }

        // Extract type names from database
        List<String> map1 = ((ArrayList<DTCItem>) responses).stream()
                .map(item -> item.type)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        List<String> typeNamesGet = CollectionsKt.distinct(map1);
        if (!typeNamesGet.isEmpty()) {
            for (DBModuleNames type : (List<DBModuleNames>) CarDataRepository.getTypeNamesWithDefaults(this.dbRepository, typeNamesGet, SessionBase.languageCode(), "ford", disk, 16)) {
                typeNames.put(type.code, type.name != null ? type.name : "");
            }
        }


        // Extract status names from database
        List<String> map2 = ((ArrayList<DTCItem>) responses).stream()
                .map(item -> item.status)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        List<String> statusNamesGet = CollectionsKt.distinct(map2);
        if (!statusNamesGet.isEmpty()) {
            for (DBModuleNames status : (List<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, statusNamesGet, SessionBase.languageCode(), "ford", disk, 16)) {
                statusNames.put(status.code, status.name != null ? status.name : "");
            }
        }

        // Map codes to their names and return the results
        SDPROGApplication application = SDPROGApplication.instance;
        String lang = ColorUtils.currentLanguage();
        Locale locale = new Locale(lang);
        // The locale is applied to the context before getString is called, so the unknown-code
        // text and the status and type labels come out in the current language.
        ColorUtils.applyLocale(this.context, locale);

         return responses.stream()
                .map(item -> {DTCItem itemCustomised = DTCItem.copy(item, this.protocol.name());
                    // Set info and status based on the fetched data
                    itemCustomised.info = codeNames.getOrDefault(item.code, this.context.getString(R.string.unknown_dtc_code));
                    itemCustomised.status = this.context.getString(R.string.status) + ": " + statusNames.getOrDefault(item.status, "-");
                    itemCustomised.type = this.context.getString(R.string.type) + ": " + typeNames.getOrDefault(item.type, "-");

                    // Clear type if not UDS
                    if (this.protocol != Protocol.UDS) {
                        // Type is only shown for UDS; for CAN it is the raw code again, so it is
                        // cleared.
                        itemCustomised.type = null;
                    }
                    return itemCustomised;
                })
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public final String getResponseHeader() {
        // DPF mode does not use the module header, so it works before configure has set a module.
        if (this.mode == DiagnosticMode.DPF) {
            return "7E8"; // Fixed response header for DPF mode
        }

        // Handle other modes based on module header
        String headerStr = this.module.header.replace("0x", "");
        // The same header plus 8 rule as the CF command: a module header of 0x726 gives 72E.
        String cfHeader = String.format("%02X", Integer.parseInt(headerStr, 16) + 8);
        return cfHeader;
    }

    public final void parseLine(String line) {
        line = ObdUtils.replace(line, " ", "");
        // Only 7E8 frames are used. After spaces are removed the first six characters are dropped,
        // the next five select the code, and the rest is data; for example 7E8056201234567 leaves
        // 201234567, giving prefix 20123 and data 4567.
        if (line.startsWith("7E8") && line.length() >= 6) {
            line = line.substring(6); // Remove the first 6 characters
            if (line.length() >= 5) {
                String commandPrefix = line.substring(0, 5);
                String data = line.substring(5);
                Iterator<DBDPFCode> iterator = this.responses.iterator();
                DBDPFCode code = null;

                while (iterator.hasNext()) {
                    DBDPFCode stmt = iterator.next();
                    // The first code whose command contains the prefix wins, so codes with
                    // overlapping commands depend on list order.
                    if (StringsKt.contains(stmt.command, commandPrefix, false)) {
                        code = stmt; // Store the found element
                        break;
                    }
                }
                if (code != null) {
                    // A code gets a calculated value only when data bytes can be extracted for it;
                    // otherwise its previous value stays.
                    String formatedValue = ObdResponseUtils.extractDataBytes(code, data);
                    if (formatedValue != null) {
                        code.calculatedValue = ObdResponseUtils.formatValue(code, formatedValue);
                    }
                }
            }
        }
    }

    public final ArrayList switchProtocol(EcuRole protocol) {
        // Add the command to switch protocol
        this.commands.add("AT PC");

        // Set CAN ID based on protocol
        if (protocol == EcuRole.MSCAN_125) {
            this.commands.add("VT SET_CAN B, 81, 04, MS_CAN");
        } else {
            this.commands.add("VT SET_CAN B, 81, 01, MS_CAN");
        }

        // Set new protocol
        this.protocol2 = protocol;
        this.commands.add("AT SP B");
        // After a bus switch the session always restarts with 04 18 00 FF under CAN_UDS, so a
        // later negative reply can still lead to the UDS fallback.
        this.commands.add("04 18 00 FF");

        // Update last command and protocol
        this.lastCommand = "041800FF";
        this.connected = false;
        this.protocol = Protocol.CAN_UDS;

        // Return the commands list
        return this.commands;

    }

}

/*
 * Runs one diagnostic session against a vehicle module through text commands, in two modes. In DTC
 * mode, configure picks the module and protocol, and initCommands builds the command queue.
 * sendCommand records each sent command, and handleCommand parses only the reply to the last
 * queued command into a DTC table held in results. When that reply is an error string or a short
 * 037F match, it switches from CAN_UDS to UDS and requeues. In DPF mode, begin loads measurement
 * entries into responses, getOutput turns them into commands, and processInput feeds reply lines
 * to handleResponse, which writes each entry's calculatedValue in place.
 */
package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.cache.ColorUtils;
import app.measurement.ipc.SingleItemList;
import app.ui.ActivityUiUtils;
import belvafen.sdprog.SDPROGApplication;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;
import kotlin.jvm.internal.Intrinsics;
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
import belvafen.sdprog.R;

/**
 * Keeps all parsing state in fields shared between calls, so one instance serves one session at a
 * time, and configure must run before any method that reaches getModule.
 */
public final class ObdSessionHandler extends SessionBase {

    public final CarDataRepository dbRepository;
    public final Context context;
    public final boolean noServiceData;
    /**
     * Cache of accepted raw values for the fourth applyFunction case; it is filled once on first
     * use and kept for the life of the instance.
     */
    public final ArrayList validIds = new ArrayList();
    /**
     * Expected start of reply lines, set from buildHeader whenever the queue is rebuilt;
     * processInput drops lines that do not start with it.
     */
    public String responseHeader = "";
    public String model = "";
    /**
     * Last command sent other than the 0322F303 read, so during that read it still holds the
     * request that came just before; handleResponse uses it to find the matching entry.
     */
    public String variantCode = "";
    /**
     * Last command starting with 10082C01F303 seen for the two model substrings sendCommand
     * checks; when it is non-empty, handleResponse searches for altCode;variantCode instead of
     * variantCode alone.
     */
    public String altCode = "";
    /**
     * Set only by configure and read through getModule, which throws while it is unset.
     */
    public DBModule module;

    public ObdSessionHandler(Context context, PrefManager prefManager, CarDataRepository dbRepository) {
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dbRepository = dbRepository;
        this.context = context;
        // Read once at construction, so later preference changes do not reach this instance.
        this.noServiceData = prefManager.prefs.getBoolean("NO_SERVICE_DATA", false);
        // A new handler starts in DTC mode over CAN_UDS until configure or begin changes it.
        this.mode = DiagnosticMode.DTC;
        this.protocol = Protocol.CAN_UDS;
    }

    /**
     * Builds the DTC queue through initCommands and sets lastCommand and responseHeader from it;
     * for example, a queue ending in '03 19 02 0C' gives lastCommand '0319020C'.
     */
    @Override
    public final ArrayList buildInitCommands(String brand_) {
        this.hasError = false;
        ArrayList init = this.initCommands();
        Object temp = CollectionsKt.lastOrNull(init);
        String lastCmd = temp != null ? StringsKt.replace((String) temp, " ", "", false) : "";
        this.lastCommand = lastCmd;
        this.responseHeader = this.buildHeader();
        return init;
    }

    /**
     * Returns the module set by configure, and throws the uninitialized-property exception if
     * configure has not run, so every header and init method depends on configure being called
     * first.
     */
    public final DBModule getModule() {
        DBModule current = this.module;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
            throw null;
        }
        return current;
    }

    /**
     * Builds the header replies are expected to carry: CAN_UDS and CAN use alternateHeader without
     * '0x' (or '612' when it is null), other protocols use the plain header, and 'F1' is appended.
     * For example, alternateHeader '0x612' gives '612F1'.
     */
    public final String buildHeader() {
        String header = StringsKt.replace(this.getModule().header, "0x", "", false);
        if (this.protocol == Protocol.CAN_UDS || this.protocol == Protocol.CAN) {
            String hAlt = this.getModule().alternateHeader;
            header = hAlt != null ? StringsKt.replace(hAlt, "0x", "", false) : "612";
        }
        return header.concat("F1");
    }

    /**
     * Builds the full command list for the current module, mode and protocol, and clears results
     * so an old table is not returned during the new run. The final entry, stripped of spaces,
     * becomes lastCommand, which sendCommand compares against to mark the one reply handleCommand
     * parses.
     */
    public final ArrayList initCommands() {
        this.results = null;
        ArrayList list = new ArrayList();

        list.add("AT Z");
        list.add("AT E0");
        list.add("AT L0");
        list.add("AT H1");
        list.add("AT AL");
        list.add("AT S0");
        list.add("AT SP 6");
        list.add("AT SH 6F1");
        list.add("AT CM 6FF");

        // The filter and the short ECU suffix come from alternateHeader; for example, '0x612'
        // gives filter '612' and suffix '12', and null falls back to that same pair.
        DBModule current = this.getModule();
        String altHeader = current.alternateHeader;
        String filterHeader = altHeader != null ? StringsKt.replace(altHeader, "0x", "", false) : "612";
        String altHeaderSuffix = this.getModule().alternateHeader;
        String ecuSuffix;
        if (altHeaderSuffix != null) {
            ecuSuffix = StringsKt.replace(altHeaderSuffix, "0x6", "", false);
        } else {
            ecuSuffix = "12";
        }
        // UDS takes both values from header instead, overriding the choice above.
        if (this.protocol == Protocol.UDS) {
            filterHeader = StringsKt.replace(this.getModule().header, "0x", "", false);
            ecuSuffix = StringsKt.replace(this.getModule().header, "0x6", "", false);
        }

        list.add("AT CF ".concat(filterHeader));
        list.add("AT FC SH 6F1");
        // The suffix is spliced into two lines; with suffix '12' they become 'AT FC SD 12300000'
        // and 'AT CE A12'.
        list.add("AT FC SD " + ecuSuffix + "300000");
        list.add("AT FC SM 1");
        list.add("AT CE A".concat(ecuSuffix));
        list.add("AT TA F1");
        // Added in DTC mode, and also whenever the NO_SERVICE_DATA preference is on.
        if (this.noServiceData
            || this.mode == DiagnosticMode.DTC) {
            list.add("AT ST FF");
        }

        list.add("AT CA F0");
        // Only DTC mode gets read requests, with different request bytes for UDS and for the CAN
        // protocols; in DPF mode the list ends on 'AT CA F0' unless a clear line follows.
        if (this.mode == DiagnosticMode.DTC) {
            if (this.protocol == Protocol.UDS) {
                list.add("03 22 F1 50");
                list.add("03 19 02 0C");
            } else {
                list.add("02 1A 80");
                list.add("04 18 02 FF FF");
            }
        }

        // When waitingForAck is set, the clear command goes last, so it becomes lastCommand and
        // its reply is the one checked; handleCommand then skips the 037F, 025/035 and table
        // branches while the flag stays set.
        if (this.waitingForAck) {
            String clearCommand;
            if (this.protocol == Protocol.UDS) {
                clearCommand = "04 14 FF FF FF";
            } else {
                clearCommand = "03 14 FF FF";
            }

            list.add(clearCommand);
        }

        String lastCmd = (String) CollectionsKt.lastOrNull(list);
        if (lastCmd != null) {
            lastCmd = StringsKt.replace(lastCmd, " ", "", false);
        } else {
            lastCmd = "";
        }

        this.lastCommand = lastCmd;
        this.responseHeader = this.buildHeader();
        return list;
    }

    /**
     * Drops spaces, CR and LF from the outgoing command, then sets connected only when it equals
     * lastCommand, so only the final queued command's reply reaches the DTC parsing in
     * handleCommand.
     */
    @Override
    public final void sendCommand(String command_) {
        Intrinsics.checkNotNullParameter(command_, "command");
        this.setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command_, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
        // The 0322F303 read leaves variantCode unchanged, so it keeps the code sent just before;
        // in the sequence getOutput builds, that is the last part of the entry's command.
        if (!Intrinsics.areEqual(this.command, "0322F303")) {
            this.variantCode = this.command;
        }

        // For the model substrings that getOutput wraps in 042C03F303 and 0322F303, a command
        // starting with 10082C01F303 is kept as altCode so entries with split commands can be
        // matched.
        if ((StringsKt.contains(this.model, "B37C1", false)
            || StringsKt.contains(this.model, "N47D20", false))
            && StringsKt.startsWith(this.command, "10082C01F303", false)) {
            this.altCode = this.command;
        }
    }

    /**
     * Parses the reply only while connected in DTC mode, storing any table in results. It returns
     * non-null only when it switches CAN_UDS to UDS, in which case it resets connected and returns
     * CHANGE_QUEUE with a rebuilt init list.
     */
    @Override
    public final m4.h handleCommand(String response) {
        String responses = "";
        // Spaces are removed but line breaks stay, and the UDS split below relies on that.
        String stripped = TokenRequestBuilder.replace(response, " ", "");
        if (this.connected && this.mode == DiagnosticMode.DTC) {
            String responseUpper = stripped.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(responseUpper, "toUpperCase(...)");
            // A reply containing FINISH ends handling without touching results or hasError.
            if (StringsKt.contains(responseUpper, "FINISH", false)) {
                return null;
            }

            // When errorStrings contains the uppercased reply, only a failure under CAN_UDS
            // retries as UDS; under any other protocol it sets hasError.
            if (ObdResponseUtils.errorStrings.contains(
                stripped.toUpperCase(Locale.ROOT))) {
                if (this.protocol == Protocol.CAN_UDS) {
                    this.protocol = Protocol.UDS;
                    this.connected = false;
                    return new m4.h(ConnectionResultCode.CHANGE_QUEUE,
                        this.initCommands());
                }

                this.hasError = true;
            } else if (TokenRequestBuilder.matchesCode(
                this.responseHeader, "037F", stripped) && !this.waitingForAck) {
                // A 037F reply shorter than 20 characters under CAN_UDS also triggers the switch
                // to UDS.
                if (this.protocol == Protocol.CAN_UDS
                    && stripped.length() < 20) {
                    this.protocol = Protocol.UDS;
                    this.connected = false;
                    return new m4.h(ConnectionResultCode.CHANGE_QUEUE,
                        this.initCommands());
                }

                // In a longer reply, the text after the last occurrence of responseHeader is
                // checked; a 025 or 035 start there counts as success, and results gets n4.r_2.p
                // instead of a table.
                if (stripped.length() > 20) {
                    String token = (String) CollectionsKt.last(StringsKt.split(stripped, new String[]{this.responseHeader}, false, 0));
                    if (StringsKt.startsWith(token, "025", false) || StringsKt.startsWith(token, "035", false)) {
                        this.hasError = false;
                        this.results = n4.r_2.p;
                        return null;
                    }
                }

                // Under UDS a multi-line reply is split on whitespace (only line breaks remain
                // after stripping), lines that matchesCode accepts for 037F are dropped, and the
                // rest are joined with newlines into buildTable. A single-line reply falls through
                // to hasError.
                if (this.protocol == Protocol.UDS) {
                    Pattern pattern = Pattern.compile("\\s");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    Matcher matcher = pattern.matcher(stripped);
                    List codes;
                    if (!matcher.find()) {
                        codes = SingleItemList.of(stripped.toString());
                    } else {
                        ArrayList parts = new ArrayList(10);
                        int start = 0;
                        do {
                            start = StringHelper.addMatchSegment(matcher, stripped, start, parts);
                        } while (matcher.find());
                        StringHelper.addRemainder(stripped, start, parts);
                        codes = parts;
                    }
                    if (codes.size() > 1) {
                        Iterator codeIterator = codes.iterator();

                        while (codeIterator.hasNext()) {
                            String code = (String) codeIterator.next();
                            if (!TokenRequestBuilder.matchesCode(
                                this.responseHeader, "037F", code)) {
                                responses = responses + code + '\n';
                            }
                        }

                        this.results = this.buildTable(responses, this.responseHeader);
                        this.hasError = false;
                        return null;
                    }
                }

                // Reached for any 037F reply not resolved above, including every one under CAN.
                this.hasError = true;
            } else if ((TokenRequestBuilder.matchesCode(
                this.responseHeader, "025", stripped) || TokenRequestBuilder.matchesCode(
                this.responseHeader, "035", stripped)) && !this.waitingForAck) {
                // A direct 025 or 035 match outside a clear run clears hasError and stores
                // n4.r_2.p as the result.
                this.hasError = false;
                this.results = n4.r_2.p;
            } else {
                // Otherwise, any reply containing the header from buildHeader is parsed as a DTC
                // table, and hasError is left as it was.
                String header = this.buildHeader();
                if (StringsKt.contains(stripped, header, false) && !this.waitingForAck) {
                    this.results = this.buildTable(stripped, header);
                }
            }
        }

        return null;
    }

    /**
     * Passes DPF reply text to handleResponse one line at a time, keeping only lines that start
     * with responseHeader. Text is split on LF when present, otherwise on CR, and text without
     * breaks is passed whole if it starts with the header.
     */
    @Override
    public final void processInput(String rawData) {
        String stripped = TokenRequestBuilder.replace(rawData, " ", "");
        String header = this.responseHeader;
        boolean normalized = false;
        // For the two model substrings, a 0322F303 read after variant 2404 is a multi-frame reply,
        // so all breaks are removed and the joined text goes to handleResponse unfiltered, which
        // splits it on 612F1 itself.
        if ((StringsKt.contains(this.model, "B37C1", false)
            || StringsKt.contains(this.model, "N47D20", false))
            && Intrinsics.areEqual(this.variantCode, "2404")
            && Intrinsics.areEqual(this.command, "0322F303")) {
            normalized = true;
        }

        if (normalized) {
            stripped = StringsKt.replace(stripped, "\n", "", false);
            stripped = StringsKt.replace(stripped, "\r", "", false);
            this.handleResponse(stripped);
        } else if (StringsKt.contains(stripped, "\n", false)) {
            List lines = StringsKt.split(stripped, new String[]{"\n"}, false, 0);
            Iterator lineIterator = lines.iterator();

            while (lineIterator.hasNext()) {
                String line = (String) lineIterator.next();
                if (StringsKt.startsWith(line, header, false)) {
                    this.handleResponse(line);
                }
            }
        } else if (StringsKt.contains(stripped, "\r", false)) {
            List lines = StringsKt.split(stripped, new String[]{"\r"}, false, 0);
            Iterator lineIterator = lines.iterator();

            while (lineIterator.hasNext()) {
                String line = (String) lineIterator.next();
                if (StringsKt.startsWith(line, header, false)) {
                    this.handleResponse(line);
                }
            }
        } else if (StringsKt.startsWith(stripped, header, false)) {
            this.handleResponse(stripped);
        }
    }

    /**
     * Matches one reply against the loaded DPF entries and writes calculatedValue on the matching
     * ones, through applyFunction when an entry has a function and formatValue otherwise. Models
     * matching either substring tested here take the second branch; all others handle only replies
     * to the 0322F303 read that start with 612.
     */
    public final void handleResponse(String line) {
        String query_ = "";
        String cleaned = TokenRequestBuilder.replace(line, " ", "");

        boolean matchQuery =
            StringsKt.contains(this.model, "M57D30", false);
        ArrayList entries = this.responses;
        DBDPFCode dbResult = null;
        String dataBytes;

        if (!matchQuery && !StringsKt.contains(this.model, "N47C1", false)) {
            if (!Intrinsics.areEqual(this.command, "0322F303") || !StringsKt.startsWith(cleaned, "612", false)) {
                return;
            }

            // Variant 2404 replies span several frames. The text is split on 612F1, and each part
            // of at least 14 characters adds its data, skipping 10 characters on the first frame
            // (starts with 10 and contains F303) and 2 on the others. Shorter parts, such as the
            // empty one before the first 612F1, are ignored.
            if (Intrinsics.areEqual(this.variantCode, "2404")) {
                for (String part : (List<String>) StringsKt.split(cleaned, new String[]{"612F1"}, false, 0)) {
                    if (part.length() >= 14) {
                        String data = part.substring(StringsKt.startsWith(part, "10", false) && StringsKt.contains(part, "F303", false) ? 10 : 2);
                        Intrinsics.checkNotNullExpressionValue(data, "substring(...)");
                        query_ = query_ + data;
                    }
                }

                // Every entry whose command ends with variantCode is filled from the joined data,
                // not just the first; joined data of 4 characters or fewer leaves all values
                // unchanged.
                if (query_.length() > 4) {
                    ArrayList validResponses = new ArrayList();

                    for (Object element : entries) {
                        if (StringsKt.endsWith(((DBDPFCode) element).command, this.variantCode, false)) {
                            validResponses.add(element);
                        }
                    }

                    for (DBDPFCode dbResponse : (ArrayList<DBDPFCode>) validResponses) {
                        String responseBytes = ObdResponseUtils.extractDataBytes(dbResponse, query_);
                        if (responseBytes != null) {
                            if (dbResponse.function != null) {
                                this.applyFunction(dbResponse, responseBytes);
                                continue;
                            }
                            dbResponse.calculatedValue = ObdResponseUtils.formatValue(dbResponse, responseBytes);
                        }
                    }
                }
                return;
            }

            // Other variants read a single frame whose data starts after the first 13 characters,
            // and a frame of 13 characters or fewer is ignored.
            if (cleaned.length() <= 13) {
                return;
            }

            String data = cleaned.substring(13);
            Intrinsics.checkNotNullExpressionValue(data, "substring(...)");
            String vCode = this.variantCode;
            // With altCode set, the search key becomes altCode;variantCode, which matches entries
            // whose command holds both parts.
            if (this.altCode.length() > 0) {
                vCode = StringHelper.joinWith(this.altCode, ";", this.variantCode);
            }

            // Only the first entry whose command contains the key is updated; no match, or null
            // from extractDataBytes, leaves every value untouched.
            for (Object element : entries) {
                if (StringsKt.contains(((DBDPFCode) element).command, vCode, false)) {
                    dbResult = (DBDPFCode) element;
                    break;
                }
            }

            if (dbResult == null || (dataBytes = ObdResponseUtils.extractDataBytes(dbResult, data)) == null) {
                return;
            }

            if (dbResult.function != null) {
                this.applyFunction(dbResult, dataBytes);
                return;
            }
        } else {
            // This branch needs a reply that starts with 612 and is longer than 14 characters.
            if (!StringsKt.startsWith(cleaned, "612", false) || cleaned.length() <= 14) {
                return;
            }

            // The 22080000000000 read answers for several entries: each entry whose header starts
            // with the reply's first 7 characters is filled from the data after character 9.
            if (Intrinsics.areEqual(this.command, "22080000000000")) {
                String header = StringsKt.take(cleaned, 7);
                ArrayList valid = new ArrayList();

                for (Object element : entries) {
                    String tHeader = ((DBDPFCode) element).header;
                    if (tHeader != null && StringsKt.startsWith(tHeader, header, false)) {
                        valid.add(element);
                    }
                }

                String query = cleaned.substring(9);
                Intrinsics.checkNotNullExpressionValue(query, "substring(...)");

                for (DBDPFCode validResult : (ArrayList<DBDPFCode>) valid) {
                    String resultBytes = ObdResponseUtils.extractDataBytes(validResult, query);
                    if (resultBytes != null) {
                        if (validResult.function != null) {
                            this.applyFunction(validResult, resultBytes);
                            continue;
                        }
                        validResult.calculatedValue = ObdResponseUtils.formatValue(validResult, resultBytes);
                    }
                }
                return;
            }

            // Other reads apply only to commands shorter than 12 characters; their data starts
            // after character 11 and needs at least 4 characters.
            if (this.command.length() >= 12) {
                return;
            }

            String query = cleaned.substring(11);
            Intrinsics.checkNotNullExpressionValue(query, "substring(...)");
            if (query.length() < 4) {
                return;
            }

            // The first entry whose command contains the current command receives the value.
            for (Object element : entries) {
                if (StringsKt.contains(((DBDPFCode) element).command, this.command, false)) {
                    dbResult = (DBDPFCode) element;
                    break;
                }
            }

            if (dbResult == null || (dataBytes = ObdResponseUtils.extractDataBytes(dbResult, query)) == null) {
                return;
            }

            if (dbResult.function != null) {
                this.applyFunction(dbResult, dataBytes);
                return;
            }
        }

        // Shared end of both single-entry paths, where the entry has no function, so formatValue
        // turns the extracted bytes into its value.
        dbResult.calculatedValue = ObdResponseUtils.formatValue(dbResult, dataBytes);
    }

    /**
     * Turns the loaded DPF entries into commands to send, removing duplicate commands first. One
     * model substring splits commands on ';' and drops parts of 2 characters or fewer. The other
     * pair also wraps each command between 042C03F303 and 0322F303, so 'ABC;DEF' becomes
     * 042C03F303, ABC, DEF, 0322F303. All other models get the distinct commands unchanged.
     */
    @Override
    public final List getOutput() {
        ArrayList entries = this.responses;
        ArrayList commandList = new ArrayList(n4.k_2.u0(entries, 10));

        for (DBDPFCode it : (ArrayList<DBDPFCode>) entries) {
            commandList.add(it.command);
        }

        List commands = CollectionsKt.distinct(commandList);
        ArrayList response = new ArrayList();

        if (StringsKt.contains(this.model, "N47C1", false)) {
            for (String code_ : (List<String>) commands) {
                if (StringsKt.contains(code_, ";", false)) {
                    for (String element : (List<String>) StringsKt.split(code_, new String[]{";"}, false, 0)) {
                        if (element.length() > 2) {
                            response.add(element);
                        }
                    }
                    continue;
                }

                response.add(code_);
            }
        } else if (StringsKt.contains(this.model, "B37C1", false)
            || StringsKt.contains(this.model, "N47D20", false)) {
            for (String code_ : (List<String>) commands) {
                // The wrapper lines repeat for every command, so the returned list can hold
                // duplicates.
                response.add("042C03F303");
                if (StringsKt.contains(code_, ";", false)) {
                    for (String it : (List<String>) StringsKt.split(code_, new String[]{";"}, false, 0)) {
                        if (it.length() > 2) {
                            response.add(it);
                        }
                    }
                } else {
                    response.add(code_);
                }

                response.add("0322F303");
            }
        } else {
            response.addAll((Collection) commands);
        }
        return response;
    }

    /**
     * Returns whatever handleCommand last stored, which is null after initCommands or configure
     * until a reply is parsed.
     */
    @Override
    public final List getResults() {
        return this.results;
    }

    /**
     * Switches the session to DPF mode for the driver's model. It appends that model's DPF entries
     * to responses, names each one from its translationCode in the current language (an empty code
     * when null), and sets the protocol from the first entry's connectionType.
     */
    @Override
    public final void begin(DBDriverEngine driver_) {
        Intrinsics.checkNotNullParameter(driver_, "driver");
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        this.model = driver_.driver;
        CarDataRepository repository = this.dbRepository;
        ArrayList dpfCodes = repository.getDpfCodesByDriver(this.model);
        this.responses.addAll(dpfCodes);

        for (DBDPFCode it : (ArrayList<DBDPFCode>) this.responses) {
            String translationCode = it.translationCode;
            if (translationCode == null) {
                translationCode = "";
            }

            it.name = repository.getCodeName(translationCode, SessionBase.languageCode());
        }

        // Only the first entry is consulted, and only a connectionType longer than one character
        // changes the protocol; Protocol.valueOf throws for a name outside the enum.
        DBDPFCode protocolCheck = (DBDPFCode) CollectionsKt.firstOrNull(this.responses);
        if (protocolCheck != null) {
            String connectionType = protocolCheck.connectionType;
            if ((connectionType != null ? connectionType.length() : 0) > 1) {
                Protocol protocol_ = Protocol.UDS;
                Protocol destination;
                if (connectionType != null) {
                    String tempVar = connectionType.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(tempVar, "toUpperCase(...)");
                    destination = Protocol.valueOf(tempVar);
                    if (destination == null) {
                        destination = protocol_;
                    }
                } else {
                    destination = protocol_;
                }

                this.protocol = destination;
                // Anything other than UDS is handled as plain CAN
                this.protocol = destination != protocol_ ? Protocol.CAN : protocol_;
            }
        }
    }

    /**
     * Resets per-run state and selects the module, and must run before initCommands, which reads
     * the module. The protocol follows the module's connectionType, uppercased for
     * Protocol.valueOf, and stays as it was when that is null.
     */
    @Override
    public final void configure(DBModule module_, Protocol protocol_) {
        Intrinsics.checkNotNullParameter(module_, "module");
        this.hasError = false;
        this.results = null;
        this.command = "";
        this.lastCommand = "";
        this.connected = false;
        this.module = module_;

        String connectionType = module_.connectionType;
        if (connectionType != null) {
            String upper = connectionType.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
            this.setProtocol(Protocol.valueOf(upper));
        }

        // The caller's protocol wins only during a clear run and when it is non-null, applied
        // after the module's own type.
        if (this.waitingForAck && protocol_ != null) {
            this.protocol = protocol_;
        }
    }

    /**
     * Turns raw DTC reply text into display items: joinFrameData joins the frames, the result is
     * cut into fixed-size entries, and each code and status is named from the repository in the
     * current language.
     */
    public final ArrayList buildTable(String rawData_, String header) {
        // Frame length passed to joinFrameData is 10 for UDS and 8 for CAN and CAN_UDS, shortened
        // to 8 and 6 for replies of 20 characters or fewer; other protocols use 8.
        int itemsLength = this.protocol == Protocol.UDS ? 10 : 8;
        if (this.protocol == Protocol.UDS && rawData_.length() <= 20) {
            itemsLength = 8;
        }
        if ((this.protocol == Protocol.CAN || this.protocol == Protocol.CAN_UDS)
            && rawData_.length() <= 20) {
            itemsLength = 6;
        }
        String cleanData = ObdResponseUtils.joinFrameData(itemsLength, 2, rawData_, header);
        ArrayList dtcItems = new ArrayList();
        // Each DTC entry: code bytes followed by a one-byte status
        int chunkLength = this.protocol == Protocol.UDS ? 8 : 6;
        int codeLength = this.protocol == Protocol.UDS ? 6 : 4;

        // Nothing is parsed when the joined data is null or shorter than one entry, and a trailing
        // partial chunk is skipped.
        if ((cleanData != null ? cleanData.length() : 0) >= chunkLength && cleanData != null) {
            for (String data_ : (List<String>) new ArrayList(StringsKt.chunked(cleanData, chunkLength))) {
                if (data_.length() >= chunkLength) {
                    String code_ = StringsKt.take(data_, codeLength);
                    String type_ = ObdResponseUtils.headerPrefix(code_);
                    // Example under UDS: chunk 'ABCDEF2F' gives code 'ABCDEF' and a status taken
                    // from the last two characters, hex 2F, as decimal '47'.
                    String status_ = Long.toString(
                        ColorUtils.parseHex(StringsKt.drop(data_, chunkLength - 2)) & 0xffffffffL, 10);
                    dtcItems.add(new DTCItem(24, type_, code_, status_));
                }
            }
        }

        // Names are fetched once per distinct type and status and keyed by code for the lookups
        // below; a null name is stored as an empty string.
        Map dtcCodeNames = new LinkedHashMap();
        Map dtcStatusNames = new LinkedHashMap();
        // Chooses the name tables, where UDS uses 'uds' and every other protocol uses 'can'.
        String protocolPart = this.protocol == Protocol.UDS ? "uds" : "can";

        ArrayList types = new ArrayList();
        for (DTCItem item : (ArrayList<DTCItem>) dtcItems) {
            String type = item.type;
            if (type != null) {
                types.add(type);
            }
        }

        List distinctTypes = CollectionsKt.distinct(types);
        if (!((Collection) distinctTypes).isEmpty()) {
            String language = SessionBase.languageCode();
            for (DBModuleNames name : (ArrayList<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(
                this.dbRepository, distinctTypes, language, "bmw", protocolPart, 16)) {
                String value = name.name;
                if (value == null) {
                    value = "";
                }

                dtcCodeNames.put(name.code, value);
            }
        }

        ArrayList statuses = new ArrayList();
        for (DTCItem item : (ArrayList<DTCItem>) dtcItems) {
            String status = item.status;
            if (status != null) {
                statuses.add(status);
            }
        }

        List distinctStatuses = CollectionsKt.distinct(statuses);
        if (!((Collection) distinctStatuses).isEmpty()) {
            String language = SessionBase.languageCode();
            for (DBModuleNames statusName : (ArrayList<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(
                this.dbRepository, distinctStatuses, language, "bmw", protocolPart, 16)) {
                String value = statusName.name;
                if (value == null) {
                    value = "";
                }

                dtcStatusNames.put(statusName.code, value);
            }
        }

        SDPROGApplication instance = SDPROGApplication.instance;
        // Applies the default-language locale to the context before the string resources below are
        // read.
        Locale locale = new Locale(ColorUtils.defaultLanguage());
        Context ctx = this.context;
        ColorUtils.applyLocale(ctx, locale);

        ArrayList result = new ArrayList(n4.k_2.u0(dtcItems, 10));

        for (DTCItem item : (ArrayList<DTCItem>) dtcItems) {
            // Each result is a copy tagged with the protocol name. Its code field receives the
            // item's type ('-' when null), type is cleared, info holds the looked-up name or the
            // unknown-description resource, and status reads 'label: name', with '-' for an
            // unnamed status.
            DTCItem copy = DTCItem.copy(item, this.protocol.name());
            String code = copy.type;
            String statusText = "-";
            if (code == null) {
                code = "-";
            }

            copy.code = code;
            String info = (String) dtcCodeNames.get(item.type);
            if (info == null) {
                info = ctx.getString(R.string.dtc_unknown_description);
                Intrinsics.checkNotNullExpressionValue(info, "getString(...)");
            }

            copy.info = info;
            copy.type = null;
            String statusLabel = ctx.getString(R.string.dtc_status_label);
            String statusName = (String) dtcStatusNames.get(item.status);
            if (statusName != null) {
                statusText = statusName;
            }

            copy.status = StringHelper.joinWith(statusLabel, ": ", statusText);
            result.add(copy);
        }

        return result;
    }

    /**
     * Computes an entry's value from extracted hex bytes using the function named in
     * entry.function. The switch tests the hash first and equals second, so an unknown name, or
     * one that only shares a hash, returns without changing calculatedValue.
     */
    public final void applyFunction(DBDPFCode entry, String dataBytes) {
        int step = 2;
        String function = entry.function;
        if (function != null) {
            String value = "";
            String max = entry.max;
            String min = entry.min;
            switch (function.hashCode()) {
                case 455036897:
                    if (function.equals("bmwfunc1")) {
                        // The first case writes its own value and returns: m4.a_2.e of the raw
                        // value, plus 0.01 times m4.a_2.e of the raw value divided by 40 as
                        // unsigned, plus offset (0 when null). The result is printed with two
                        // decimals in the default locale, followed by the unit or '-'.
                        int rawValue = ColorUtils.parseHex(dataBytes);
                        double scaledValue_ = m4.a_2.e(rawValue);
                        double total_ = m4.a_2.e((int) ((rawValue & 0xffffffffL) / (0xffffffffL & 40))) * 0.01 + scaledValue_;
                        Double offset = entry.offset;
                        double result_ = total_ + (offset != null ? offset.doubleValue() : 0.0);
                        String unit = entry.unit;
                        String unitText = unit == null ? "-" : unit;
                        entry.calculatedValue = String.format("%.2f %s",
                            Arrays.copyOf(new Object[]{Double.valueOf(result_), unitText}, 2));
                    }
                    return;
                case 455036898: {
                    if (!function.equals("bmwfunc2")) {
                        return;
                    }
                    // Unsigned range check: 3 <= value <= 127
                    int binValue = ColorUtils.parseHex(dataBytes) ^ 0x80000000;
                    // Inside the range the second case reports max, outside it min; a null choice
                    // leaves value as the empty string.
                    if (Integer.compare(binValue, -2147483521) <= 0 && Integer.compare(binValue, -2147483645) >= 0) {
                        if (max == null) {
                            break;
                        }
                        value = max;
                        break;
                    }
                    if (min == null) {
                        break;
                    }
                    value = min;
                    break;
                }
                case 455036899: {
                    if (!function.equals("bmwfunc3")) {
                        return;
                    }
                    // Unsigned range check: 2 <= value <= 127
                    int binValue = ColorUtils.parseHex(dataBytes) ^ 0x80000000;
                    // The third case is the reverse, reporting min inside its range and max
                    // outside it.
                    if (Integer.compare(binValue, -2147483521) <= 0 && Integer.compare(binValue, -2147483646) >= 0) {
                        if (min == null) {
                            break;
                        }
                        value = min;
                        break;
                    }
                    if (max == null) {
                        break;
                    }
                    value = max;
                    break;
                }
                case 455036900: {
                    if (!function.equals("bmwfunc4")) {
                        return;
                    }
                    int rawValue = ColorUtils.parseHex(dataBytes);
                    ArrayList validIdsTemp = this.validIds;
                    // The set is built only while validIds is empty, so the first call fills it
                    // and later calls reuse it.
                    if (validIdsTemp.size() == 0) {
                        // Pairs 2,3 / 6,7 / 10,11 ... up to 255
                        int lastStep = ActivityUiUtils.lastStep(2, 255, 4);
                        if (2 <= lastStep) {
                            while (true) {
                                validIdsTemp.add(new m4.p(step));
                                validIdsTemp.add(new m4.p(step + 1));
                                if (step == lastStep) {
                                    break;
                                }
                                step += 4;
                            }
                        }
                    }

                    // A raw value in the set reports min, and any other reports max.
                    if (validIdsTemp.contains(new m4.p(rawValue))) {
                        if (min == null) {
                            break;
                        }
                        value = min;
                        break;
                    }
                    if (max == null) {
                        break;
                    }
                    value = max;
                    break;
                }
                default:
                    return;
            }

            // Reached by the three min/max cases, where a null min or max gives an empty string.
            entry.calculatedValue = value;
        }
    }
}

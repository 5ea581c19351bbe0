/*
 * Runs a diagnostic session with one vehicle module through an AT-command adapter. It builds the
 * module's setup queue and reads the replies either into a fault-code list or into live values for
 * a stored DPF command list. configure must run first, because it sets the module and protocol.
 * buildInitCommands then builds the queue and records its final request and the reply address to
 * expect. sendCommand marks the session connected once that final request is sent. In DTC mode,
 * handleCommand then turns replies into results or returns a new queue for a protocol switch. In
 * DPF mode, begin loads the commands whose replies processInput splits into frames for parseFrame.
 */
package app.obd;

import kotlin.text.StringsKt;
import android.content.Context;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.cache.ColorUtils;
import app.collections.Pair2;
import app.measurement.ipc.SingleItemList;

import chars.ViewFinder;

import collections.CollectionUtils2;
import collections.EmptyList;
import collections.ListUtils;


import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.ArrayIterator;
import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

/**
 * Keeps module, protocol and reply state between calls, so the order configure, buildInitCommands,
 * sendCommand, then handleCommand or processInput matters.
 */
public final class ObdProtocolSession extends SessionBase {
    public final CarDataRepository dbRepository;
    public final Context context;
    /**
     * Set only by configure; getModule throws while it is still null.
     */
    public DBModule module;
    /**
     * Address that replies are expected to start with, taken from resolveEcuAddress at the end of
     * buildInitCommands; empty until then.
     */
    public String ecuHeader;

    public ObdProtocolSession(Context context, PrefManager prefs, CarDataRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(prefs, "prefManager");
        Intrinsics.checkNotNullParameter(repository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dbRepository = repository;
        this.context = context;
        this.ecuHeader = "";
    }

    /**
     * Returns null when the reply needs no queue action, an ERROR pair when the reply is rejected,
     * and a CHANGE_QUEUE pair with a fresh UDS setup queue when a CAN_UDS module has to retry as
     * UDS. Results are stored in the results field, not returned.
     */
    @Override
    public Pair2 handleCommand(String command) {
        String result = "";
        // Spaces are removed so header and prefix matching work on a continuous hex string.
        String command2 = TokenRequestBuilder.replace(command, " ", "");
        // A "?" reply to a command naming MS_CAN or STP63 is reported as a distinct adapter result
        // code before any session checks.
        if ((StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false)) && StringsKt.contains(command, "?", false)) {
            return new Pair2(ConnectionResultCode.ERROR_NO_V_LINKER, null);
        }
        // Replies are parsed only in DTC mode and only after sendCommand has seen the final setup
        // request go out.
        if (this.connected && this.mode == DiagnosticMode.DTC) {
            String upperCase = command2.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (StringsKt.contains(upperCase, "FINISH", false)) {
                return null;
            }
            // While waitingForAck is set, these 037F replies skip this branch and fall through to
            // the later checks.
            if (TokenRequestBuilder.matchesHeader(this.ecuHeader, "037F", command2) && !this.waitingForAck) {
                // A short 037F reply under CAN_UDS switches to UDS and clears connected, so the
                // new queue has to be sent through again before replies are parsed.
                if (this.protocol == Protocol.CAN_UDS && command2.length() < 20) {
                    this.protocol = Protocol.UDS;
                    this.connected = false;
                    return new Pair2(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
                }
                // In a longer reply, only the text after the last occurrence of the header is
                // checked. A 025 or 035 start there means the reply counts as a valid answer with
                // no codes.
                if (command2.length() > 20) {
                    String lastPart = (String) ListUtils.last(StringsKt.split(command2, new String[]{this.ecuHeader}, false, 0));
                    if (StringsKt.startsWith(lastPart, "025", false) || StringsKt.startsWith(lastPart, "035", false)) {
                        this.hasError = false;
                        this.results = EmptyList.INSTANCE;
                        return null;
                    }
                }
                // Under UDS, a reply made of several lines can still hold usable frames next to
                // the 037F line.
                if (this.protocol == Protocol.UDS) {
                    // Split the response on whitespace
                    Pattern pattern = Pattern.compile("\\s");
                    Matcher matcher = pattern.matcher(command2);
                    List parts;
                    // Spaces were already stripped, so only line breaks, tabs and similar
                    // whitespace split the reply here.
                    if (!matcher.find()) {
                        parts = SingleItemList.of(command2.toString());
                    } else {
                        ArrayList found = new ArrayList(10);
                        int start = 0;
                        do {
                            found.add(command2.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        found.add(command2.subSequence(start, command2.length()).toString());
                        parts = found;
                    }
                    // Lines that match the 037F header are dropped, and the rest are joined with
                    // newlines and decoded. For example, lines "A", "037F…" and "B" give "A\nB\n".
                    if (parts.size() > 1) {
                        for (String str : (List<String>) parts) {
                            if (!TokenRequestBuilder.matchesHeader(this.ecuHeader, "037F", str)) {
                                result += str + "\n";
                            }
                        }
                        this.results = buildResults(result, this.ecuHeader);
                        this.hasError = false;
                        return null;
                    }
                }
                // Reached when a 037F reply could not be recovered by any of the cases above.
                this.hasError = true;
                return new Pair2(ConnectionResultCode.ERROR, null);
            }
            // An adapter error string is fatal except for a CAN_UDS module that is not waiting for
            // an acknowledgement, which retries the whole queue as UDS.
            if (ObdResponseUtils.errorStrings.contains(command2.toUpperCase(Locale.ROOT))) {
                if (this.waitingForAck || this.protocol != Protocol.CAN_UDS) {
                    this.hasError = true;
                    return new Pair2(ConnectionResultCode.ERROR, null);
                }
                this.protocol = Protocol.UDS;
                this.connected = false;
                return new Pair2(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
            }
            // A 025 or 035 reply with the header means the module answered with no stored codes,
            // so results become an empty list rather than null.
            if ((TokenRequestBuilder.matchesHeader(this.ecuHeader, "025", command2) || TokenRequestBuilder.matchesHeader(this.ecuHeader, "035", command2)) && !this.waitingForAck) {
                this.hasError = false;
                this.results = EmptyList.INSTANCE;
                return null;
            }
            // The address is recomputed from the module rather than read from ecuHeader, so the
            // check works even if ecuHeader is stale.
            String header = resolveEcuAddress();
            if (StringsKt.contains(command2, header, false) && !this.waitingForAck) {
                this.results = buildResults(command2, header);
            }
        }
        // Replies that contain no known address leave results unchanged, which is null right after
        // buildInitCommands.
        return null;
    }

    /**
     * Splits a DPF reply into lines and hands each line that starts with ecuHeader to parseFrame.
     * A \n split takes precedence, so a \r left inside a \n-separated line stays in that line.
     */
    @Override
    public void processInput(String input) {
        String clean = TokenRequestBuilder.replace(input, " ", "");
        String header = this.ecuHeader;
        // A 037F reply of at most 20 characters carries no values and is ignored.
        if (TokenRequestBuilder.matchesHeader(header, "037F", clean) && clean.length() <= 20) {
            return;
        }
        if (StringsKt.contains(clean, "\n", false)) {
            for (String section : (List<String>) StringsKt.split(clean, new String[]{"\n"}, false, 0)) {
                if (StringsKt.startsWith(section, header, false)) {
                    parseFrame(section);
                }
            }
        } else if (StringsKt.contains(clean, "\r", false)) {
            for (String section2 : (List<String>) StringsKt.split(clean, new String[]{"\r"}, false, 0)) {
                if (StringsKt.startsWith(section2, header, false)) {
                    parseFrame(section2);
                }
            }
        } else if (StringsKt.startsWith(clean, header, false)) {
            parseFrame(clean);
        }
    }

    /**
     * Normalizes the outgoing command the same way lastCommand was built, so the equality check
     * compares like with like.
     */
    @Override
    public void sendCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "command");
        setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        // connected turns true only while the final setup request is the current command, and
        // sending any other command turns it false again.
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    @Override
    public List getResults() {
        return this.results;
    }

    /**
     * Resets results to null and returns the full setup queue. The pin argument is not read. The
     * queue's last entry becomes lastCommand, which is the trigger for sendCommand.
     */
    @Override
    public ArrayList buildInitCommands(String pin) {
        this.hasError = false;
        this.results = null;
        ArrayList commands = new ArrayList();
        // Adapter reset and output format settings come first, before any module-specific
        // addressing.
        commands.add("AT Z");
        commands.add("AT E0");
        commands.add("AT L0");
        commands.add("AT H1");
        commands.add("AT AL");
        commands.add("AT S0");
        // A module header longer than four hex digits after the "0x" strip is treated as an
        // extended identifier throughout this method.
        String header = StringsKt.replace(getModule().header, "0x", "", false);
        // Headers longer than 4 hex digits are extended (29-bit) identifiers
        boolean extendedHeader = header.length() > 4;
        EcuRole matched = null;
        t4.a_2 entries = EcuRole.entries;
        entries.getClass();
        // The module's can value is compared with EcuRole ordinals, and the first match is used.
        ArrayIterator iterator = new ArrayIterator(6, entries);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int ordinal = ((EcuRole) next).ordinal();
            Integer can = getModule().can;
            // The module's can value is matched against the EcuRole ordinals. No match, or a
            // null value, falls back to HSCAN.
            if (can != null && ordinal == can.intValue()) {
                matched = (EcuRole) next;
                break;
            }
        }
        // The matched role's ordinal picks a protocol setup. Roles 9, 10 and 11 get custom
        // parameters, and every other role gets one default protocol command that depends on the
        // header width.
        int moduleOrdinal = (matched == null ? EcuRole.HSCAN : matched).ordinal();
        if (extendedHeader) {
            switch (moduleOrdinal) {
                case 10:
                    commands.add("AT PP 2CSV01");
                    commands.add("AT PP 2CON");
                    commands.add("AT PP 2DSV04");
                    commands.add("AT PP 2DON");
                    commands.add("AT SP B");
                    break;
                case 11:
                    commands.add("AT PP 2CSV01");
                    commands.add("AT PP 2CON");
                    commands.add("AT PP 2DSV0A");
                    commands.add("AT PP 2DON");
                    commands.add("AT SP B");
                    break;
                default:
                    commands.add("AT SP 7");
                    break;
            }
        } else {
            // For standard headers, roles 9 and 11 share the same setup, and role 10 differs only
            // in its last byte.
            switch (moduleOrdinal) {
                case 9:
                case 11:
                    commands.add("AT PB C0 0A");
                    commands.add("AT SP B");
                    break;
                case 10:
                    commands.add("AT PB C0 04");
                    commands.add("AT SP B");
                    break;
                default:
                    commands.add("AT SP 6");
                    break;
            }
        }
        // The module header becomes the transmit header, and the mask matches on the extended or
        // standard pattern.
        commands.add("AT SH ".concat(header));
        commands.add(extendedHeader ? "AT CM 18DAFFFF" : "AT CM 7FF");
        if (extendedHeader) {
            // For an 8-digit header, the receive filter swaps the last two bytes. For example,
            // "18DA10F1" becomes "18DAF110", which is the same value resolveEcuAddress returns.
            if (header.length() == 8) {
                String filter = StringsKt.take(header, 4) + header.substring(6, 8) + header.substring(4, 6);
                commands.add("AT CF " + filter);
            }
        } else {
            // Standard-header modules filter on alternateHeader instead, and no filter is added
            // when it is null.
            String alternateHeader = getModule().alternateHeader;
            if (alternateHeader != null) {
                commands.add("AT CF ".concat(StringsKt.replace(alternateHeader, "0x", "", false)));
            }
        }
        // Flow-control frames reuse the transmit header. Custom flow-control data is added only
        // when the module defines sdAlternate.
        commands.add("AT FC SH ".concat(header));
        DBModule module = getModule();
        String sdAlternate = module.sdAlternate;
        if (sdAlternate != null) {
            commands.add("AT FC SD " + sdAlternate + " 30 00 00");
        }
        commands.add("AT FC SM 1");
        commands.add("AT AT 0");
        // Extended addressing is enabled only for plain CAN modules that have an sdAlternate
        // value.
        if (this.protocol == Protocol.CAN && getModule().sdAlternate != null) {
            commands.add("AT CE A" + getModule().sdAlternate);
            commands.add("AT TA F1");
        }
        commands.add("AT CA F0");
        // This session request is the last entry in DPF mode, so in that mode connected depends on
        // it.
        commands.add(this.protocol == Protocol.UDS ? "02 10 03" : "03 22 F1 88");
        // In DTC mode, the final request depends on protocol and on waitingForAck. A UDS module
        // can replace the default read request with its own readHeader string, and an empty string
        // counts as absent.
        if (this.mode == DiagnosticMode.DTC) {
            if (this.waitingForAck) {
                commands.add(this.protocol == Protocol.UDS ? "04 14 FF FF FF" : "03 14 FF 00");
            } else if (this.protocol != Protocol.UDS) {
                commands.add("04 18 00 FF");
            } else {
                int length = 0;
                String readHeader = getModule().readHeader;
                if (readHeader != null) {
                    length = readHeader.length();
                }
                if (length > 0) {
                    if (readHeader != null) {
                        commands.add(readHeader);
                    }
                } else {
                    commands.add("03 19 02 08");
                }
            }
        }
        // Spaces are removed so the value compares equal to the normalized command in sendCommand.
        String lastCommand = (String) ListUtils.lastOrNull(commands);
        this.lastCommand = lastCommand != null ? StringsKt.replace(lastCommand, " ", "", false) : "";
        // Computed after the queue is built because it also needs a configured module; getModule
        // throws otherwise.
        this.ecuHeader = resolveEcuAddress();
        return commands;
    }

    /**
     * Returns a copy of the command strings of the loaded DPF codes, in load order.
     */
    @Override
    public List getOutput() {
        ArrayList responses = this.responses;
        ArrayList commands = new ArrayList(CollectionUtils2.limitedSize(responses, 10));
        Iterator it = responses.iterator();
        while (it.hasNext()) {
            commands.add(((DBDPFCode) it.next()).command);
        }
        return ListUtils.copyOf(commands);
    }

    /**
     * Switches to DPF mode and appends the driver's DPF codes to responses, which this method does
     * not clear first. Each code gets a display name looked up by translation code and current
     * language.
     */
    @Override
    public void begin(DBDriverEngine driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        ArrayList responses = this.responses;
        responses.addAll(this.dbRepository.getDpfCodesByDriver(driver.driver));
        for (DBDPFCode code : (ArrayList<DBDPFCode>) responses) {
            String translationCode = code.translationCode;
            // A null translationCode is looked up as an empty code.
            code.name = this.dbRepository.getCodeName(translationCode != null ? translationCode : "", SessionBase.languageCode());
        }
        // With no codes loaded, the protocol stays as it was.
        DBDPFCode firstCode = (DBDPFCode) ListUtils.firstOrNull(responses);
        if (firstCode != null) {
            String connectionType = firstCode.connectionType;
            // The first code's connectionType decides the bus. Any name other than UDS becomes
            // CAN. Protocol.valueOf throws on a name that is not a constant.
            if ((connectionType != null ? connectionType.length() : 0) > 1) {
                Protocol busMode = Protocol.UDS;
                if (connectionType != null) {
                    String upperCase = connectionType.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    busMode = Protocol.valueOf(upperCase);
                    if (busMode == null) {
                        busMode = Protocol.UDS;
                    }
                }
                this.protocol = busMode;
                if (busMode != Protocol.UDS) {
                    busMode = Protocol.CAN;
                }
                this.protocol = busMode;
            }
        }
    }

    /**
     * Clears all reply and connection state and sets the module whose headers the later calls
     * read. The protocol comes from the module's connectionType in upper case, and valueOf throws
     * on an unknown name.
     */
    @Override
    public void configure(DBModule module, Protocol busMode) {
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
        // The caller's busMode overrides the module's own type only while waitingForAck is set.
        if (this.waitingForAck && busMode != null) {
            this.protocol = busMode;
        }
    }

    /**
     * Turns a raw reply into display-ready fault items. Frame data is joined, cut into fixed-width
     * codes, and then labelled with names looked up per code, type and status for the current bus.
     */
    public final ArrayList buildResults(String responseBlock, String moduleCommand) {
        Protocol busMode = this.protocol;
        Protocol uds = Protocol.UDS;
        // UDS frames default to 10 characters with a 3-character prefix, and CAN frames to 8 with
        // a 2-character prefix.
        int defaultFrameSize = busMode == uds ? 10 : 8;
        int prefixLength = busMode == uds ? 3 : 2;
        boolean extendedHeader = moduleCommand.length() > 4;
        int frameSize = defaultFrameSize;
        // Short replies use smaller frames. UDS uses 8 for up to 20 characters, or up to 30 with
        // an extended header; CAN and CAN_UDS use 6 for up to 20 characters.
        if (this.protocol == uds && responseBlock.length() <= 20) {
            frameSize = 8;
        }
        if (this.protocol == Protocol.UDS && extendedHeader && responseBlock.length() <= 30) {
            frameSize = 8;
        }
        Protocol currentMode = this.protocol;
        if ((currentMode == Protocol.CAN || currentMode == Protocol.CAN_UDS) && responseBlock.length() <= 20) {
            frameSize = 6;
        }
        String frameData = ObdResponseUtils.joinFrameData(frameSize, prefixLength, responseBlock, moduleCommand);
        ArrayList items = new ArrayList();
        // Each code takes 8 characters under UDS and 6 otherwise, and a trailing chunk that is too
        // short is skipped.
        int codeLength = this.protocol == uds ? 8 : 6;
        if ((frameData != null ? frameData.length() : 0) >= codeLength && frameData != null) {
            Iterator it = StringsKt.chunked(frameData, codeLength).iterator();
            while (it.hasNext()) {
                String chunk = (String) it.next();
                if (chunk.length() >= codeLength) {
                    String code = StringsKt.take(chunk, 4);
                    String prefix = ObdResponseUtils.headerPrefix(code);
                    // The status is always the last two characters of the chunk. For example, the
                    // CAN chunk "123408" gives code "1234" and status "08". Under UDS, "12345608"
                    // gives status "08" and code "56" from characters 4 to 6, while the prefix
                    // still comes from "1234".
                    String status = StringsKt.drop(chunk, codeLength - 2);
                    if (this.protocol == uds) {
                        code = chunk.substring(4, 6);
                    }
                    items.add(new DTCItem(24, prefix, code, status));
                }
            }
        }
        // Each lookup map is keyed by the returned code string. If a code comes back twice, the
        // later name replaces the earlier one.
        LinkedHashMap codeNames = new LinkedHashMap();
        LinkedHashMap statusLabels = new LinkedHashMap();
        LinkedHashMap typeLabels = new LinkedHashMap();
        // Any protocol other than UDS, including CAN_UDS, is looked up and displayed as "can".
        String busName = this.protocol == Protocol.UDS ? "uds" : "can";
        ArrayList codes = new ArrayList();
        Iterator it2 = items.iterator();
        while (it2.hasNext()) {
            String code = ((DTCItem) it2.next()).code;
            if (code != null) {
                codes.add(code);
            }
        }
        List codeList = ListUtils.copyOf(codes);
        if (!codeList.isEmpty()) {
            // Lookups run only for non-empty lists and use a fixed make key and bus name.
            for (DBModuleNames names : (ArrayList<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, codeList, SessionBase.languageCode(), "fiat", busName, 16)) {
                String name = names.name;
                if (name == null) {
                    name = "";
                }
                codeNames.put(names.code, name);
            }
        }
        ArrayList types = new ArrayList();
        Iterator it3 = items.iterator();
        while (it3.hasNext()) {
            String type = ((DTCItem) it3.next()).type;
            if (type != null) {
                types.add(type);
            }
        }
        List typeList = ListUtils.copyOf(types);
        if (!typeList.isEmpty()) {
            for (DBModuleNames names : (ArrayList<DBModuleNames>) CarDataRepository.getTypeNamesWithDefaults(this.dbRepository, typeList, SessionBase.languageCode(), "fiat", busName, 16)) {
                String name = names.name;
                if (name == null) {
                    name = "";
                }
                typeLabels.put(names.code, name);
            }
        }
        ArrayList statuses = new ArrayList();
        Iterator it4 = items.iterator();
        while (it4.hasNext()) {
            String status = ((DTCItem) it4.next()).status;
            if (status != null) {
                statuses.add(status);
            }
        }
        List statusList = ListUtils.copyOf(statuses);
        if (!statusList.isEmpty()) {
            for (DBModuleNames names : (ArrayList<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, statusList, SessionBase.languageCode(), "fiat", busName, 16)) {
                String name = names.name;
                if (name == null) {
                    name = "";
                }
                statusLabels.put(names.code, name);
            }
        }
        SDPROGApplication application = SDPROGApplication.instance;
        String language = ColorUtils.language();
        Locale locale = new Locale(language);
        Context context = this.context;
        // The context locale is set before the label strings below are read, so those strings
        // follow the app language.
        ColorUtils.applyLocale(context, locale);
        ArrayList results = new ArrayList(CollectionUtils2.limitedSize(items, 10));
        Iterator it5 = items.iterator();
        while (it5.hasNext()) {
            DTCItem item = (DTCItem) it5.next();
            // Each result is a copy that carries the protocol name, and the original items are not
            // changed.
            DTCItem itemCopy = DTCItem.copy(item, this.protocol.name());
            String statusText;
            // Every item gets its looked-up name, or the generic "module active" text. CAN items
            // have type and status cleared; UDS items get looked-up text, or "-" when the lookup
            // has no entry.
            String info = (String) codeNames.get(item.code);
            if (info == null) {
                info = context.getString(R.string.module_active);
                Intrinsics.checkNotNullExpressionValue(info, "getString(...)");
            }
            itemCopy.info = info;
            // Labels are built from the original item's type and status, so an unknown value shows
            // "-" rather than being dropped.
            if (busName.equals("can")) {
                statusText = null;
                itemCopy.type = null;
            } else {
                String typeTitle = context.getString(R.string.label_fault_type);
                String typeLabel = (String) typeLabels.get(item.type);
                if (typeLabel == null) {
                    typeLabel = "-";
                }
                itemCopy.type = typeTitle + ": " + typeLabel;
                String statusTitle = context.getString(R.string.title_status);
                String statusLabel = (String) statusLabels.get(item.status);
                if (statusLabel == null) {
                    statusLabel = "-";
                }
                statusText = statusTitle + ": " + statusLabel;
            }
            itemCopy.status = statusText;
            results.add(itemCopy);
        }
        return results;
    }

    /**
     * Throws an uninitialized-property exception until configure has set a module.
     */
    public final DBModule getModule() {
        DBModule module = this.module;
        if (module == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
            throw null;
        }
        return module;
    }

    /**
     * Returns the address that replies are expected to start with, without "0x". An 8-digit header
     * is returned with its last two bytes swapped; any other length returns alternateHeader when
     * set, or else the header as is.
     */
    public final String resolveEcuAddress() {
        String header = StringsKt.replace(getModule().header, "0x", "", false);
        if (header.length() <= 4 || header.length() != 8) {
            String alternateHeader = getModule().alternateHeader;
            return alternateHeader != null ? StringsKt.replace(alternateHeader, "0x", "", false) : header;
        }
        return StringsKt.take(header, 4) + header.substring(6, 8) + header.substring(4, 6);
    }

    /**
     * Decodes one DPF reply line into calculatedValue on the first loaded code whose command
     * contains the line's five-character id. Lines that are too short, match no address or match
     * no code are ignored.
     */
    public final void parseFrame(String frame) {
        String clean = TokenRequestBuilder.replace(frame, " ", "");
        if (StringsKt.startsWith(clean, this.ecuHeader, false)) {
            String payload = clean.substring(this.ecuHeader.length());
            Intrinsics.checkNotNullExpressionValue(payload, "substring(...)");
            // Needs at least 10 characters after the address. For example, the payload
            // "ABCDEFGHIJKL" gives id "DEFGH" and data "IJKL".
            if (payload.length() >= 10) {
                String pid = payload.substring(3, 8);
                Intrinsics.checkNotNullExpressionValue(pid, "substring(...)");
                String data = payload.substring(8);
                Intrinsics.checkNotNullExpressionValue(data, "substring(...)");
                DBDPFCode match = null;
                // Only the first matching code is updated, so codes whose commands overlap depend
                // on load order.
                Iterator it = this.responses.iterator();
                while (it.hasNext()) {
                    DBDPFCode candidate = (DBDPFCode) it.next();
                    if (StringsKt.contains(candidate.command, pid, false)) {
                        match = candidate;
                        break;
                    }
                }
                if (match != null) {
                    // Nothing is stored when no data bytes could be extracted for this code.
                    String value = ObdResponseUtils.extractDataBytes(match, data);
                    if (value != null) {
                        String function = match.function;
                        if (function != null) {
                            // Only fiatfunc1 is decoded; other named functions leave the value unchanged
                            if (function.equals("fiatfunc1")) {
                                ViewFinder.validateRadix(16);
                                int index = Integer.parseInt(value, 16);
                                // The hex value selects an entry from a semicolon-separated string
                                // resource, and values above 255 show "-".
                                match.calculatedValue = index <= 255 ? (String) StringsKt.split(this.context.getString(R.string.array_dpf_action1), new String[]{";"}, false, 0).get(index) : "-";
                            }
                            // Returning here means formatValue never runs for a code that names a
                            // function.
                            return;
                        }
                        // Reached only for codes with no function name.
                        match.calculatedValue = ObdResponseUtils.formatValue(match, value);
                    }
                }
            }
        }
    }
}

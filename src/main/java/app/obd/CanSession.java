/*
 * Runs a CAN diagnostic session through an ELM327-style adapter. buildInitCommands produces the AT
 * setup script for the configured module and mode, sendCommand records each command as it goes
 * out, and handleCommand and processInput consume the adapter's replies. In trouble-code mode
 * handleCommand splits a reply into code, status and bits fields, resolves their names from
 * CarDataRepository in three batched lookups and stores DTCItem results. processInput passes
 * frames that start with ecuHeader to parseFrame, which writes computed values into the DBDPFCode
 * list that begin fills. configure must run before any method that reads getModule, and begin must
 * fill responses before a mode-1 script is built. The shared connected flag is set true by
 * sendCommand only when the command sent equals lastCommand, and trouble-code parsing waits for
 * it.
 */
package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.cache.ColorUtils;
import app.startup.NoWhenBranchException;

import e5.d_2;

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import j0.e0_2;

import n4.k_2;

import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class CanSession extends SessionBase {
    /**
     * Supplies DPF code lists, code names and DTC, type and status names; every name lookup passes
     * the current language from SessionBase.languageCode().
     */
    public final CarDataRepository dbRepository;
    /**
     * Expected reply header. A mode-1 script sets it from the first entry of responses;
     * processInput uses it as a line-prefix filter and handleCommand uses it as the DTC header
     * when the mode ordinal is 1. Null is treated as an empty string, which every line starts
     * with.
     */
    public String ecuHeader;
    /**
     * Read once from preferences at construction; when true, each script that is built gets AT ST
     * C8 just before AT CA F0.
     */
    public final boolean noServiceData;
    /**
     * Set by configure and read only through getModule, which throws while this is still null.
     */
    public DBModule module;
    public final Context context;

    /**
     * Starts in DTC mode with the UDS protocol; configure may later replace the protocol using the
     * module's connection type.
     */
    public CanSession(Context context, PrefManager prefManager, CarDataRepository carDataRepository) {
        super();
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(carDataRepository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dbRepository = carDataRepository;
        this.context = context;
        this.noServiceData = prefManager.getBoolean("NO_SERVICE_DATA");
        this.mode = DiagnosticMode.DTC;
        this.protocol = Protocol.UDS;
    }

    /**
     * Handles one reply to the command last recorded by sendCommand. Null means nothing further to
     * do: after FINISH, after a listed error string (hasError is set), or after a reply that only
     * updates results. A non-null result either reports ERROR_NO_V_LINKER or carries a new command
     * list for a retry.
     */
    @Override // app.obd.SessionBase
    public final m4.h handleCommand(String input) {
        String responseHeader;
        // Trouble codes are parsed only after the script has finished (connected) and while the
        // session is in DTC mode; the adapter and retry checks further down run in every case
        // except FINISH and error replies.
        if (this.connected && this.mode == DiagnosticMode.DTC) {
            Locale locale = Locale.ROOT;
            String upperCase = input.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // Any reply containing FINISH, in any letter case, ends handling before the error
            // check, parsing and retry logic.
            if (StringsKt.contains(upperCase, "FINISH", false)) {
                return null;
            }
            // The whole upper-cased reply must equal an entry of errorStrings; an error text
            // embedded in a longer reply is not matched here.
            List<String> list = ObdResponseUtils.errorStrings;
            String upperCase2 = input.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
            if (list.contains(upperCase2)) {
                this.hasError = true;
                return null;
            }
            // Within this branch mode is DTC, so the ordinal decides how the expected header is
            // found: 0 derives it from the module header, 1 reuses ecuHeader, and any other value
            // throws.
            int i = this.mode.ordinal();
            if (i == 0) {
                if (this.waitingForAck) {
                    // CAN type configured for the module, HSCAN when none matches
                    t4.a_2 entries = EcuRole.entries;
                    A4.a_2 entryIterator = new A4.a_2(6, entries);
                    Object match;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = entryIterator.next();
                        int itemOrdinal = ((EcuRole) match).ordinal();
                        Integer canValue = getModule().can;
                        // can holds an EcuRole ordinal. A null can matches no entry, so the loop
                        // runs to the end and HSCAN is used.
                        if (canValue != null && itemOrdinal == canValue.intValue()) {
                            break;
                        }
                    }
                    EcuRole request = match == null ? EcuRole.HSCAN : (EcuRole) match;
                    // module.header must be at least five characters, "0x" followed by three hex
                    // digits; a shorter header throws from substring(3, 5).
                    String substring2 = StringsKt.take(getModule().header, 3);
                    String tData = getModule().header;
                    String substring = tData.substring(3, 5);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // Response id is the request id shifted by 0x400
                    String replacedHeader = StringsKt.drop(substring2 + substring, 2);
                    d_2.checkRadix(16);
                    int intValue = Integer.parseInt(replacedHeader, 16);
                    String replacedHeader1 = StringsKt.drop("0x400", 2);
                    d_2.checkRadix(16);
                    int intValue3 = Integer.parseInt(replacedHeader1, 16);
                    // Example: header 0x241 gives 0x241 + 0x400 = 0x641, formatted as 641. %02X
                    // only sets a minimum width, so a three-digit sum stays three digits.
                    String format = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue + intValue3)}, 1));
                    // An HSCAN module in the 0x7 range keeps its low digits under a 7 prefix:
                    // header 0x7E8 gives 7E8, not 0x7E8 + 0x400 = BE8.
                    if (request == EcuRole.HSCAN && substring2.equals("0x7")) {
                        format = "7".concat(substring);
                    }
                    responseHeader = format;
                } else {
                    // CAN type configured for the module, HSCAN when none matches
                    t4.a_2 entries = EcuRole.entries;
                    A4.a_2 entryIterator = new A4.a_2(6, entries);
                    Object match;
                    while (true) {
                        if (!entryIterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = entryIterator.next();
                        int itemOrdinal = ((EcuRole) match).ordinal();
                        Integer canValue = getModule().can;
                        if (canValue != null && itemOrdinal == canValue.intValue()) {
                            break;
                        }
                    }
                    EcuRole request = match == null ? EcuRole.HSCAN : (EcuRole) match;
                    String substring2 = StringsKt.take(getModule().header, 3);
                    String tData = getModule().header;
                    String substring = tData.substring(3, 5);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // Response id is the request id shifted by 0x300
                    String replacedHeader = StringsKt.drop(substring2 + substring, 2);
                    d_2.checkRadix(16);
                    int intValue = Integer.parseInt(replacedHeader, 16);
                    String replacedHeader1 = StringsKt.drop("0x300", 2);
                    d_2.checkRadix(16);
                    int intValue3 = Integer.parseInt(replacedHeader1, 16);
                    // Example: header 0x241 gives 0x241 + 0x300 = 0x541, formatted as 541. This
                    // matches the AT CF value that buildInitCommands sets when no acknowledgement
                    // is pending.
                    String format = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue + intValue3)}, 1));
                    // The HSCAN 0x7 case uses a 5 prefix instead. Header 0x7E8 gives 5E8, the same
                    // value as the AT CF 5E8 filter that buildInitCommands sets for that module.
                    if (request == EcuRole.HSCAN && substring2.equals("0x7")) {
                        format = "5".concat(substring);
                    }
                    responseHeader = format;
                }
            } else if (i == 1) {
                // Ordinal 1 expects replies under ecuHeader. A null header becomes an empty
                // string, which every reply contains.
                String str2 = this.ecuHeader;
                responseHeader = str2 == null ? "" : str2;
            } else {
                throw new NoWhenBranchException(0);
            }
            // Codes are parsed only when the reply contains the expected header and no
            // acknowledgement is pending; otherwise results keep their previous value.
            if (StringsKt.contains(input, responseHeader, false) && !this.waitingForAck) {
                // Only CR and LF are removed here and spaces stay, so the header and marker must
                // appear unspaced, as the AT S0 line in each script requests from the adapter.
                String cleanResponse = StringsKt.replace(StringsKt.replace(input, "\r", "", false), "\n", "", false);
                String searchHeader = responseHeader.concat("81");
                // Text before the first header+81 marker is dropped, so it cannot be split into a
                // record of its own.
                int startIndex = StringsKt.indexOf(cleanResponse, searchHeader, 0, false);
                if (startIndex >= 0) {
                    cleanResponse = cleanResponse.substring(startIndex);
                    Intrinsics.checkNotNullExpressionValue(cleanResponse, "substring(...)");
                }
                // Example: 64181123456786418100000000 splits on 64181 into an empty part, 12345678
                // and 00000000. Only 12345678 is kept: code headerPrefix(1234), status part 56,
                // bits part 78. Parts under 8 characters or with an all-zero code are skipped, and
                // characters past the eighth are ignored.
                List<String> split = StringsKt.split(cleanResponse, new String[]{searchHeader}, false, 0);
                ArrayList dtcItems = new ArrayList();
                for (String part : split) {
                    if (part.length() >= 8 && !StringsKt.take(part, 4).equals("0000")) {
                        String currentCode = ObdResponseUtils.headerPrefix(StringsKt.take(part, 4));
                        String statusPart = part.substring(4, 6);
                        Intrinsics.checkNotNullExpressionValue(statusPart, "substring(...)");
                        String bitsPart = part.substring(6, 8);
                        Intrinsics.checkNotNullExpressionValue(bitsPart, "substring(...)");
                        dtcItems.add(new DTCItem(24, currentCode, statusPart, bitsPart));
                    }
                }
                // Name maps keyed by raw code, bits and status values. Each map is filled by one
                // repository query over the distinct values, so a code repeated in the reply costs
                // no extra lookup.
                LinkedHashMap codeNameMap = new LinkedHashMap();
                LinkedHashMap bitsNameMap = new LinkedHashMap();
                LinkedHashMap statusNameMap = new LinkedHashMap();
                ArrayList codesList = new ArrayList();
                Iterator statusValue = dtcItems.iterator();
                while (statusValue.hasNext()) {
                    Object nextStatus = statusValue.next();
                    String status = ((DTCItem) nextStatus).code;
                    if (status != null) {
                        codesList.add(status);
                    }
                }
                List distinctCodes = CollectionsKt.distinct(codesList);
                // An empty value list skips the query and leaves the map empty, so every item
                // falls back to the defaults set further down.
                if (!distinctCodes.isEmpty()) {
                    String languageCode = SessionBase.languageCode();
                    // Names are requested for the current language with the fixed brand key opel.
                    // A null name is stored as an empty string, which later counts as found, so
                    // the item shows an empty name instead of the no-data text.
                    List dbCodes = CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, distinctCodes, languageCode, "opel", null, 24);
                    Iterator bitValue = dbCodes.iterator();
                    while (bitValue.hasNext()) {
                        Object nextBits = bitValue.next();
                        DBModuleNames currentItem = (DBModuleNames) nextBits;
                        String name = currentItem.name;
                        if (name == null) {
                            name = "";
                        }
                        // If the repository returns the same code twice, the later name replaces
                        // the earlier one.
                        codeNameMap.put(currentItem.code, name);
                    }
                }
                ArrayList bitsList = new ArrayList();
                Iterator nextStatus = dtcItems.iterator();
                while (nextStatus.hasNext()) {
                    Object bitValue = nextStatus.next();
                    String bits = ((DTCItem) bitValue).type;
                    if (bits != null) {
                        bitsList.add(bits);
                    }
                }
                List distinctBits = CollectionsKt.distinct(bitsList);
                if (!distinctBits.isEmpty()) {
                    String languageCode2 = SessionBase.languageCode();
                    List dbBits = CarDataRepository.getTypeNamesWithDefaults(this.dbRepository, distinctBits, languageCode2, "opel", null, 24);
                    Iterator nextBits = dbBits.iterator();
                    while (nextBits.hasNext()) {
                        Object statusValue2 = nextBits.next();
                        DBModuleNames currentItem2 = (DBModuleNames) statusValue2;
                        String name2 = currentItem2.name;
                        if (name2 == null) {
                            name2 = "";
                        }
                        bitsNameMap.put(currentItem2.code, name2);
                    }
                }
                ArrayList statusList = new ArrayList();
                Iterator statusValue3 = dtcItems.iterator();
                while (statusValue3.hasNext()) {
                    Object currentStatus = statusValue3.next();
                    String status2 = ((DTCItem) currentStatus).status;
                    if (status2 != null) {
                        statusList.add(status2);
                    }
                }
                List distinctStatuses = CollectionsKt.distinct(statusList);
                if (!distinctStatuses.isEmpty()) {
                    String languageCode3 = SessionBase.languageCode();
                    List dbStatuses = CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, distinctStatuses, languageCode3, "opel", null, 24);
                    Iterator nextStatus2 = dbStatuses.iterator();
                    while (nextStatus2.hasNext()) {
                        Object bitValue2 = nextStatus2.next();
                        DBModuleNames currentItem3 = (DBModuleNames) bitValue2;
                        String name3 = currentItem3.name;
                        if (name3 == null) {
                            name3 = "";
                        }
                        statusNameMap.put(currentItem3.code, name3);
                    }
                }
                SDPROGApplication application = SDPROGApplication.instance;
                Locale locale2 = new Locale(ColorUtils.getLanguage());
                Context context = this.context;
                // The context locale is switched to ColorUtils.getLanguage() before the string
                // resources are read, so the no-data, bits and status titles follow that language.
                ColorUtils.setLocale(context, locale2);
                ArrayList newDtcItems = new ArrayList(k_2.collectionSizeOrDefault(dtcItems, 10));
                Iterator nextBits2 = dtcItems.iterator();
                while (nextBits2.hasNext()) {
                    Object bitValue3 = nextBits2.next();
                    // Each item is copied with the protocol name, and its info, type and status
                    // are then overwritten with display text. The lookups use the original item's
                    // raw values, not the copy's.
                    DTCItem dtcItem = DTCItem.copy((DTCItem) bitValue3, this.protocol.name());
                    String infoValue = (String) codeNameMap.get(((DTCItem) bitValue3).code);
                    // A code missing from the name map gets the msg_no_data text; missing bits or
                    // status names become "-" after their title.
                    if (infoValue == null) {
                        infoValue = context.getString(R.string.msg_no_data);
                        Intrinsics.checkNotNullExpressionValue(infoValue, "getString(...)");
                    }
                    dtcItem.info = infoValue;
                    String bitsPrefix = context.getString(R.string.title_bits);
                    String bitValue4 = (String) bitsNameMap.get(((DTCItem) bitValue3).type);
                    if (bitValue4 == null) {
                        bitValue4 = "-";
                    }
                    dtcItem.type = e0_2.h(bitsPrefix, ": ", bitValue4);
                    String statusPrefix = context.getString(R.string.title_status);
                    String status3 = (String) statusNameMap.get(((DTCItem) bitValue3).status);
                    if (status3 == null) {
                        status3 = "-";
                    }
                    dtcItem.status = e0_2.h(statusPrefix, ": ", status3);
                    newDtcItems.add(dtcItem);
                }
                // The new list replaces results as a whole; items from earlier replies are not
                // carried over.
                this.results = newDtcItems;
            }
        }
        // sendCommand strips spaces from this.command, so STP 63 is matched as STP63 and the VT
        // SET_CAN lines by their MS_CAN suffix. A ? reply to either, the usual ELM327-style answer
        // to an unknown command, is reported as ERROR_NO_V_LINKER.
        if ((StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false)) && StringsKt.contains(input, "?", false)) {
            return new m4.h(ConnectionResultCode.ERROR_NO_V_LINKER, null);
        }
        // Retry with the functional OBD header when the ECU rejects the request
        if (this.waitingForAck && this.connected && Intrinsics.areEqual(this.command, "0104") && StringsKt.contains(input, "7E8037F", false)) {
            // A fresh init script is built, which also clears hasError and resets lastCommand.
            // ATSH7DF and 0104 are then appended, and lastCommand is set back to 0104, so sending
            // 0104 again marks the session connected.
            List<String> base = buildInitCommands(null);
            List mutable = CollectionsKt.toMutableList(base);
            List<String> list2 = mutable;
            if (!list2.contains("ATSH7DF")) {
                // connected is cleared, so trouble-code parsing stops until the new script's last
                // command has been sent.
                this.connected = false;
                list2.add("ATSH7DF");
                list2.add("0104");
                this.lastCommand = "0104";
                return new m4.h(ConnectionResultCode.SUCCESS, mutable);
            }
        }
        return null;
    }

    /**
     * Removes spaces from a reply and passes each line that begins with ecuHeader to parseFrame.
     * When a reply contains LF it is split on LF alone; CR is used only when there is no LF. With
     * a null ecuHeader the prefix is empty, so every line, blank ones included, is passed on.
     */
    @Override // app.obd.SessionBase
    public final void processInput(String input) {
        String replacedInput = StringsKt.replace(input, " ", "", false);
        String targetHeader = this.ecuHeader;
        if (targetHeader == null) {
            targetHeader = "";
        }
        if (StringsKt.contains(replacedInput, "\n", false)) {
            List<String> lines = StringsKt.split(replacedInput, new String[]{"\n"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, targetHeader, false)) {
                    parseFrame(line);
                }
            }
            return;
        }
        if (StringsKt.contains(replacedInput, "\r", false)) {
            List<String> lines = StringsKt.split(replacedInput, new String[]{"\r"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, targetHeader, false)) {
                    parseFrame(line);
                }
            }
            return;
        }
        if (StringsKt.startsWith(replacedInput, targetHeader, false)) {
            parseFrame(replacedInput);
        }
    }

    /**
     * Stores the command trimmed, with spaces, CR and LF removed, then sets connected to whether
     * it equals lastCommand. Example: after a script ending in 0104, sending "01 04" sets
     * connected true and any other command sets it false.
     */
    @Override // app.obd.SessionBase
    public final void sendCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "command");
        setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    /**
     * Null after configure until a DTC reply has been parsed by handleCommand.
     */
    @Override // app.obd.SessionBase
    public final List getResults() {
        return this.results;
    }

    /**
     * Builds the adapter setup script and saves its last entry, without spaces, as lastCommand so
     * sendCommand can tell when the script is done. A pending acknowledgement takes precedence
     * over mode and gives a script ending in 0104. Otherwise mode ordinal 0 ends with the module's
     * read request, ordinal 1 ends with AT CA F0, and any other ordinal throws.
     */
    @Override // app.obd.SessionBase
    public final ArrayList buildInitCommands(String init) {
        ArrayList commands;
        // hasError is cleared on every rebuild, so an error flag only covers replies to the script
        // being run.
        this.hasError = false;
        boolean waiting = this.waitingForAck;
        boolean noData = this.noServiceData;
        Object match = null;
        if (waiting) {
            // CAN type configured for the module, HSCAN when none matches
            t4.a_2 entries = EcuRole.entries;
            A4.a_2 entryIterator = new A4.a_2(6, entries);
            while (entryIterator.hasNext()) {
                Object item = entryIterator.next();
                int itemOrdinal = ((EcuRole) item).ordinal();
                Integer canValue = getModule().can;
                if (canValue != null && itemOrdinal == canValue.intValue()) {
                    match = item;
                    break;
                }
            }
            EcuRole request = match == null ? EcuRole.HSCAN : (EcuRole) match;
            // Common prefix: reset, echo off, linefeeds off, headers on, long messages allowed,
            // spaces off.
            ArrayList commands2 = new ArrayList();
            commands2.add("AT Z");
            commands2.add("AT E0");
            commands2.add("AT L0");
            commands2.add("AT H1");
            commands2.add("AT AL");
            commands2.add("AT S0");
            String substring2 = StringsKt.take(getModule().header, 3);
            String tData = getModule().header;
            String substring = tData.substring(3, 5);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            // Ordinals 1, 2 and 3 choose adapter-specific bus setups, and ordinal 0 uses AT SP 6.
            // Any other ordinal adds no protocol or addressing lines.
            int i = request.ordinal();
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            commands2.add("VT SET_CAN B, 81, 04, MS_CAN");
                            commands2.add("AT SP B");
                            String shValue = StringsKt.drop(substring2, 2) + substring;
                            commands2.add("AT SH ".concat(shValue));
                            // The mask adds 4 to the header's first hex digit, read as a decimal
                            // number; header 0x241 gives AT CM 6FF. A letter in that position
                            // throws NumberFormatException.
                            commands2.add("AT CM " + (Integer.parseInt(StringsKt.drop(substring2, 2)) + 4) + "FF");
                            String replacedHeader = StringsKt.drop(substring2 + substring, 2);
                            d_2.checkRadix(16);
                            int intValue = Integer.parseInt(replacedHeader, 16);
                            String replacedHeader1 = StringsKt.drop("0x400", 2);
                            d_2.checkRadix(16);
                            int intValue3 = Integer.parseInt(replacedHeader1, 16);
                            // The filter is the header plus 0x400: header 0x241 gives AT CF 641,
                            // and flow-control frames use the request header 241.
                            commands2.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue + intValue3)}, 1))));
                            commands2.add("AT FC SH ".concat(shValue));
                        }
                    } else {
                        // Same addressing as ordinal 3, but the protocol is selected with STP 63
                        // instead of VT SET_CAN and AT SP B.
                        commands2.add("STP 63");
                        String shValue2 = StringsKt.drop(substring2, 2) + substring;
                        commands2.add("AT SH ".concat(shValue2));
                        commands2.add("AT CM " + (Integer.parseInt(StringsKt.drop(substring2, 2)) + 4) + "FF");
                        String replacedHeader2 = StringsKt.drop(substring2 + substring, 2);
                        d_2.checkRadix(16);
                        int intValue4 = Integer.parseInt(replacedHeader2, 16);
                        String replacedHeader3 = StringsKt.drop("0x400", 2);
                        d_2.checkRadix(16);
                        int intValue5 = Integer.parseInt(replacedHeader3, 16);
                        commands2.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue4 + intValue5)}, 1))));
                        commands2.add("AT FC SH ".concat(shValue2));
                    }
                } else {
                    // Same addressing as ordinal 3, with different VT SET_CAN parameters.
                    commands2.add("VT SET_CAN B, F1, 06, MS_CAN");
                    commands2.add("AT SP B");
                    String shValue3 = StringsKt.drop(substring2, 2) + substring;
                    commands2.add("AT SH ".concat(shValue3));
                    commands2.add("AT CM " + (Integer.parseInt(StringsKt.drop(substring2, 2)) + 4) + "FF");
                    String replacedHeader4 = StringsKt.drop(substring2 + substring, 2);
                    d_2.checkRadix(16);
                    int intValue6 = Integer.parseInt(replacedHeader4, 16);
                    String replacedHeader5 = StringsKt.drop("0x400", 2);
                    d_2.checkRadix(16);
                    int intValue7 = Integer.parseInt(replacedHeader5, 16);
                    commands2.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue6 + intValue7)}, 1))));
                    commands2.add("AT FC SH ".concat(shValue3));
                }
            } else {
                commands2.add("AT SP 6");
                if (substring2.equals("0x7")) {
                    // 0x7xx modules are addressed 0x008 below their response id
                    String replacedHeader6 = StringsKt.drop("0x7" + substring, 2);
                    d_2.checkRadix(16);
                    int intValue8 = Integer.parseInt(replacedHeader6, 16);
                    String replacedHeader7 = StringsKt.drop("0x008", 2);
                    d_2.checkRadix(16);
                    int intValue9 = Integer.parseInt(replacedHeader7, 16);
                    // Example: header 0x7E8 gives 0x7E8 - 0x008 = 0x7E0, so requests and flow
                    // control go to 7E0, and AT CM 7FF with AT CF 7E8 pass only frames whose id is
                    // exactly 7E8.
                    String format = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue8 - intValue9)}, 1));
                    commands2.add("AT SH ".concat(format));
                    commands2.add("AT CM 7FF");
                    commands2.add("AT CF 7".concat(substring));
                    commands2.add("AT FC SH ".concat(format));
                } else {
                    String shValue4 = StringsKt.drop(substring2, 2) + substring;
                    commands2.add("AT SH ".concat(shValue4));
                    commands2.add("AT CM " + (Integer.parseInt(StringsKt.drop(substring2, 2)) + 4) + "FF");
                    String replacedHeader8 = StringsKt.drop(substring2 + substring, 2);
                    d_2.checkRadix(16);
                    int intValue10 = Integer.parseInt(replacedHeader8, 16);
                    String replacedHeader9 = StringsKt.drop("0x400", 2);
                    d_2.checkRadix(16);
                    int intValue11 = Integer.parseInt(replacedHeader9, 16);
                    commands2.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue10 + intValue11)}, 1))));
                    commands2.add("AT FC SH ".concat(shValue4));
                }
            }
            // Shared tail: user-defined flow control (mode 1) that sends 30 00 00, a clear-to-send
            // frame with no block limit and no separation delay.
            commands2.add("AT FC SD 300000");
            commands2.add("AT FC SM 1");
            // Adaptive timing off. When noServiceData is set, the response timeout is fixed at
            // 0xC8 × 4 ms = 800 ms.
            commands2.add("AT AT 0");
            if (noData) {
                commands2.add("AT ST C8");
            }
            commands2.add("AT CA F0");
            // 0104 is the last entry, so lastCommand becomes 0104, the command that the rejection
            // retry in handleCommand checks for.
            commands2.add("0104");
            commands = commands2;
        } else {
            // Without a pending acknowledgement, mode ordinal 0 uses a fixed 5FF mask and +0x300
            // filters, not the derived mask and +0x400 filter used above.
            int mode = this.mode.ordinal();
            if (mode == 0) {
                // CAN type configured for the module, HSCAN when none matches
                t4.a_2 entries2 = EcuRole.entries;
                A4.a_2 entryIterator2 = new A4.a_2(6, entries2);
                while (entryIterator2.hasNext()) {
                    Object item2 = entryIterator2.next();
                    int itemOrdinal2 = ((EcuRole) item2).ordinal();
                    Integer canValue2 = getModule().can;
                    if (canValue2 != null && itemOrdinal2 == canValue2.intValue()) {
                        match = item2;
                        break;
                    }
                }
                EcuRole request2 = match == null ? EcuRole.HSCAN : (EcuRole) match;
                ArrayList commands3 = new ArrayList();
                commands3.add("AT Z");
                commands3.add("AT E0");
                commands3.add("AT L0");
                commands3.add("AT H1");
                commands3.add("AT AL");
                commands3.add("AT S0");
                String substring3 = StringsKt.take(getModule().header, 3);
                String tData2 = getModule().header;
                String substring4 = tData2.substring(3, 5);
                Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                int i2 = request2.ordinal();
                if (i2 != 0) {
                    if (i2 == 1) {
                        commands3.add("VT SET_CAN B, F1, 06, MS_CAN");
                        commands3.add("AT SP B");
                        String str2 = StringsKt.drop(substring3, 2) + substring4;
                        commands3.add("AT SH ".concat(str2));
                        commands3.add("AT CM 5FF");
                        String replacedHeader10 = StringsKt.drop(substring3 + substring4, 2);
                        d_2.checkRadix(16);
                        int intValue12 = Integer.parseInt(replacedHeader10, 16);
                        String replacedHeader11 = StringsKt.drop("0x300", 2);
                        d_2.checkRadix(16);
                        int intValue13 = Integer.parseInt(replacedHeader11, 16);
                        // Example: header 0x241 gives AT CF 541 under mask 5FF, the same header
                        // handleCommand expects in this state.
                        commands3.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue12 + intValue13)}, 1))));
                        commands3.add("AT FC SH ".concat(str2));
                    } else if (i2 == 2) {
                        commands3.add("STP 63");
                        String str3 = StringsKt.drop(substring3, 2) + substring4;
                        commands3.add("AT SH ".concat(str3));
                        commands3.add("AT CM 5FF");
                        String replacedHeader12 = StringsKt.drop(substring3 + substring4, 2);
                        d_2.checkRadix(16);
                        int intValue14 = Integer.parseInt(replacedHeader12, 16);
                        String replacedHeader13 = StringsKt.drop("0x300", 2);
                        d_2.checkRadix(16);
                        int intValue15 = Integer.parseInt(replacedHeader13, 16);
                        commands3.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue14 + intValue15)}, 1))));
                        commands3.add("AT FC SH ".concat(str3));
                    } else if (i2 == 3) {
                        commands3.add("VT SET_CAN B, 81, 04, MS_CAN");
                        commands3.add("AT SP B");
                        String str4 = StringsKt.drop(substring3, 2) + substring4;
                        commands3.add("AT SH ".concat(str4));
                        commands3.add("AT CM 5FF");
                        String replacedHeader14 = StringsKt.drop(substring3 + substring4, 2);
                        d_2.checkRadix(16);
                        int intValue16 = Integer.parseInt(replacedHeader14, 16);
                        String replacedHeader15 = StringsKt.drop("0x300", 2);
                        d_2.checkRadix(16);
                        int intValue17 = Integer.parseInt(replacedHeader15, 16);
                        commands3.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue16 + intValue17)}, 1))));
                        commands3.add("AT FC SH ".concat(str4));
                    }
                } else {
                    commands3.add("AT SP 6");
                    if (substring3.equals("0x7")) {
                        // 0x7xx modules are addressed 0x008 below their response id
                        String replacedHeader16 = StringsKt.drop("0x7" + substring4, 2);
                        d_2.checkRadix(16);
                        int intValue18 = Integer.parseInt(replacedHeader16, 16);
                        String replacedHeader17 = StringsKt.drop("0x008", 2);
                        d_2.checkRadix(16);
                        int intValue19 = Integer.parseInt(replacedHeader17, 16);
                        String format2 = String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue18 - intValue19)}, 1));
                        commands3.add("AT SH ".concat(format2));
                        commands3.add("AT CM 5FF");
                        // Example: header 0x7E8 gives AT SH 7E0 and AT CF 5E8, and parseFrame also
                        // handles frames with that 5E8 id.
                        commands3.add("AT CF 5".concat(substring4));
                        commands3.add("AT FC SH ".concat(format2));
                    } else {
                        String str5 = StringsKt.drop(substring3, 2) + substring4;
                        commands3.add("AT SH ".concat(str5));
                        commands3.add("AT CM 5FF");
                        String replacedHeader18 = StringsKt.drop(substring3 + substring4, 2);
                        d_2.checkRadix(16);
                        int intValue20 = Integer.parseInt(replacedHeader18, 16);
                        String replacedHeader19 = StringsKt.drop("0x300", 2);
                        d_2.checkRadix(16);
                        int intValue21 = Integer.parseInt(replacedHeader19, 16);
                        commands3.add("AT CF ".concat(String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(intValue20 + intValue21)}, 1))));
                        commands3.add("AT FC SH ".concat(str5));
                    }
                }
                commands3.add("AT FC SD 300000");
                commands3.add("AT FC SM 1");
                commands3.add("AT AT 0");
                if (noData) {
                    commands3.add("AT ST C8");
                }
                commands3.add("AT CA F0");
                // A read request of two characters or fewer, or none at all, falls back to the
                // default 03 A9 81 1A. The chosen text is the last entry, so lastCommand becomes
                // it without spaces, for example 03A9811A.
                String str6 = getModule().readHeader;
                if (!(str6 != null && str6.length() > 2)) {
                    str6 = "03 A9 81 1A";
                } else if (str6 == null) {
                    str6 = "";
                }
                commands3.add(str6);
                commands = commands3;
            } else if (mode == 1) {
                // Needs a non-empty responses list filled by begin; an empty list throws
                // NoSuchElementException. The first response's header becomes ecuHeader for the
                // filter here and for processInput.
                this.ecuHeader = ((DBDPFCode) CollectionsKt.first(this.responses)).header;
                ArrayList arrayList = new ArrayList();
                arrayList.add("AT Z");
                arrayList.add("AT E0");
                arrayList.add("AT L0");
                arrayList.add("AT H1");
                arrayList.add("AT AL");
                arrayList.add("AT S0");
                arrayList.add("AT SP 6");
                arrayList.add("AT SH 7E0");
                String str7 = this.ecuHeader;
                if (str7 != null) {
                    // The mask is the header's first character followed by FF: ecuHeader 7E8 gives
                    // AT CM 7FF and AT CF 7E8. With a null header both lines are left out, so no
                    // filter follows the AT Z reset.
                    arrayList.add("AT CM " + StringsKt.take(str7, 1) + "FF");
                    arrayList.add("AT CF ".concat(str7));
                }
                arrayList.add("AT FC SH 7E0");
                arrayList.add("AT FC SD 300000");
                arrayList.add("AT FC SM 1");
                arrayList.add("AT AT 0");
                if (noData) {
                    arrayList.add("AT ST C8");
                }
                arrayList.add("AT CA F0");
                commands = arrayList;
            } else {
                throw new NoWhenBranchException(0);
            }
        }
        // The last entry has to be the command sent last; spaces are removed so it compares equal
        // to the value sendCommand stores.
        this.lastCommand = StringsKt.replace((String) CollectionsKt.last(commands), " ", "", false);
        return commands;
    }

    /**
     * Returns the command string of each response, skipping later entries whose command has
     * already appeared and keeping first-seen order; commands A, B, A give [A, B].
     */
    @Override // app.obd.SessionBase
    public final List getOutput() {
        List tResponses = this.responses;
        List resultList = new ArrayList();
        HashSet set = new HashSet();
        Iterator responseItem = tResponses.iterator();
        while (responseItem.hasNext()) {
            Object element = responseItem.next();
            if (set.add(((DBDPFCode) element).command)) {
                resultList.add(element);
            }
        }
        List distinctResponses = resultList;
        ArrayList outputList = new ArrayList(k_2.collectionSizeOrDefault(distinctResponses, 10));
        Iterator itemCommand = distinctResponses.iterator();
        while (itemCommand.hasNext()) {
            DBDPFCode currentResponse = (DBDPFCode) itemCommand.next();
            outputList.add(currentResponse.command);
        }
        return outputList;
    }

    /**
     * Appends the DPF codes for driver.driver to responses, then names every entry, including
     * entries added by earlier calls, because the list is not cleared here. A null translationCode
     * is looked up as an empty string.
     */
    @Override // app.obd.SessionBase
    public final void begin(DBDriverEngine driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        String tEngine = driver.driver;
        List<DBDPFCode> dpfList = this.dbRepository.getDpfCodesByDriver(tEngine);
        this.responses.addAll(dpfList);
        Iterator it = this.responses.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            DBDPFCode response = (DBDPFCode) item;
            String code = response.translationCode;
            if (code == null) {
                code = "";
            }
            response.name = this.dbRepository.getCodeName(code, SessionBase.languageCode());
        }
    }

    /**
     * Binds the module and clears results left from an earlier module; it must run before
     * buildInitCommands and handleCommand, which read the module through getModule.
     */
    @Override // app.obd.SessionBase
    public final void configure(DBModule module, Protocol protocol) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.module = module;
        this.results = null;
        String tConnectionType = module.connectionType;
        // A null connection type leaves the protocol unchanged. A type with no matching Protocol
        // constant throws IllegalArgumentException from valueOf.
        if (tConnectionType != null) {
            String str = tConnectionType.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
            setProtocol(Protocol.valueOf(str));
        }
    }

    /**
     * Returns the configured module, or throws UninitializedPropertyAccessException if configure
     * has not run; the return after the throw is never reached.
     */
    public final DBModule getModule() {
        DBModule tModule = this.module;
        if (tModule != null) {
            return tModule;
        }
        Intrinsics.throwUninitializedPropertyAccessException("module");
        return null;
    }

    /**
     * Writes computed values into the responses that one frame answers. Frames are recognised by a
     * 7E8 or 5E8 prefix after spaces are removed, and any other frame is ignored.
     */
    public final void parseFrame(String line) {
        String replacedLine = TokenRequestBuilder.replace(line, " ", "");
        if (StringsKt.startsWith(replacedLine, "7E8", false)) {
            // 7E8 frame: 5 characters of command echo followed by the data bytes
            if (replacedLine.length() >= 6) {
                // The first six characters, the 7E8 id and three more, are skipped. Example:
                // 7E8102ABCDE0A1B leaves ABCDE0A1B, whose first five characters ABCDE are the key
                // and 0A1B the data. If fewer than five characters remain, nothing is done.
                String cmdRaw = replacedLine.substring(6);
                Intrinsics.checkNotNullExpressionValue(cmdRaw, "substring(...)");
                if (cmdRaw.length() < 5) {
                    return;
                }
                String replacedCmdRaw = StringsKt.take(cmdRaw, 5);
                String tHexData = cmdRaw.substring(5);
                Intrinsics.checkNotNullExpressionValue(tHexData, "substring(...)");
                String targetCommand = replacedCmdRaw;
                Object obj;
                // Only the first response whose command contains the key is updated; a key that
                // matches no response leaves every value as it was.
                Iterator it = this.responses.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    DBDPFCode dbdpfCode = (DBDPFCode) obj;
                    if (StringsKt.contains(dbdpfCode.command, targetCommand, false)) {
                        break;
                    }
                }
                DBDPFCode matchedCode = (DBDPFCode) obj;
                if (matchedCode != null) {
                    String calculatedValue = ObdResponseUtils.extractDataBytes(matchedCode, tHexData);
                    // A null from extractDataBytes keeps the previous calculatedValue.
                    if (calculatedValue == null) {
                        return;
                    }
                    matchedCode.calculatedValue = ObdResponseUtils.formatValue(matchedCode, calculatedValue);
                }
            }
        } else if (StringsKt.startsWith(replacedLine, "5E8", false)) {
            // 5E8 frame: two characters select the commands, the rest is data
            String commandHeader = replacedLine.substring(3, 5);
            Intrinsics.checkNotNullExpressionValue(commandHeader, "substring(...)");
            String responseHex = replacedLine.substring(5);
            Intrinsics.checkNotNullExpressionValue(responseHex, "substring(...)");
            // Unlike 7E8 frames, every response whose command ends with the two selector
            // characters is updated. Example: 5E81A0011 selects 1A and passes data 0011; a frame
            // shorter than five characters throws from substring(3, 5).
            List tResponses = this.responses;
            List targetCodes = new ArrayList();
            Iterator codeItem = tResponses.iterator();
            while (codeItem.hasNext()) {
                Object element = codeItem.next();
                if (StringsKt.endsWith(((DBDPFCode) element).command, commandHeader, false)) {
                    targetCodes.add(element);
                }
            }
            Iterator it2 = targetCodes.iterator();
            while (it2.hasNext()) {
                Object result = it2.next();
                DBDPFCode targetCode = (DBDPFCode) result;
                String calculatedValue = ObdResponseUtils.extractDataBytes(targetCode, responseHex);
                if (calculatedValue != null) {
                    targetCode.calculatedValue = ObdResponseUtils.formatValue(targetCode, calculatedValue);
                }
            }
        }
    }
}

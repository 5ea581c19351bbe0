/*
 * Runs a diagnostic session over an ELM327-style adapter for one module: it reads fault codes over
 * CAN/KWP or UDS, and reads DPF values for a driver. configure picks the module and protocol, and
 * buildInitCommands then yields the AT setup queue ending in a request. That method also records
 * lastCommand and headerPrefix, which the other methods check against. sendCommand sets connected
 * only when the command just sent equals that last queued request, so handleCommand decodes fault
 * replies only after setup has finished. In DTC mode a rejected CAN_UDS request makes
 * handleCommand rebuild the queue for UDS. In DPF mode, begin loads codes, and processInput and
 * parseLine write their calculatedValue.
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
import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;
import kotlin.jvm.internal.Intrinsics;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ELM327 session for CAN and UDS modules: builds the init sequence and decodes
 * DTC and DPF responses.
 */
public final class CanUdsProtocol extends SessionBase {
    /**
     * Used only by buildRows, to read localized labels after the locale is applied.
     */
    public final Context context;
    /**
     * Response address expected at the start of every module reply. It is empty until
     * buildInitCommands stores computeAddress() here, and handleCommand, processInput and
     * parseLine all match lines against it.
     */
    public String headerPrefix;
    /**
     * Set by configure; getModule throws if it is read before that.
     */
    public DBModule module;
    /**
     * Supplies DPF code lists and the localized names of codes, types and statuses.
     */
    public final CarDataRepository dbRepository;

    public CanUdsProtocol(
            Context ctx, PrefManager prefManager, CarDataRepository dbRepository) {
        super();
        this.dbRepository = dbRepository;
        this.context = ctx;
        this.headerPrefix = "";
    }

    /**
     * Returns null when the session should carry on. Otherwise it returns a value built from a
     * ConnectionResultCode and, for CHANGE_QUEUE, a fresh init command list.
     */
    @Override // SessionBase
    public final m4.h handleCommand(String cmd) {
        String stripped = ObdStrings.replace(cmd, " ", "");
        // This check sits above the connected test, so a "?" rejection of the MS-CAN setup
        // commands is caught during init as well.
        if (StringsKt.contains(this.command, "MS_CAN", false) || StringsKt.contains(this.command, "STP63", false)) {
            if (StringsKt.contains(cmd, "?", false)) {
                return new m4.h(ConnectionResultCode.ERROR_NO_V_LINKER, null);
            }
        }
        // Replies are decoded only after the final queued request was sent (see sendCommand) and
        // only in DTC mode.
        if (!this.connected || this.mode != DiagnosticMode.DTC) {
            return null;
        }
        String uppercase = stripped.toUpperCase(Locale.ROOT);
        if (StringsKt.contains(uppercase, "FINISH", false)) {
            return null;
        }
        // A negative reply (service 7F) from the module address, outside clear mode, is handled
        // here.
        if (ObdStrings.hasPrefix(this.headerPrefix, "037F", stripped) && !this.waitingForAck) {
            // A short negative reply while still in CAN_UDS means the KWP request was refused. The
            // session moves to UDS, drops connected and hands back a rebuilt queue, so the next
            // pass sends UDS session and read requests.
            if (this.protocol == Protocol.CAN_UDS && stripped.length() < 20) {
                this.protocol = Protocol.UDS;
                this.connected = false;
                return new m4.h(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
            }
            // A long reply may hold a negative frame followed by more frames. Only the text after
            // the last header occurrence is checked, and a 2- or 3-byte reply whose service byte
            // starts with 5 counts as success with no error.
            if (stripped.length() > 20) {
                String segment = (String) CollectionsKt.last(StringsKt.split(stripped, new String[]{this.headerPrefix}, false, 0));
                if (StringsKt.startsWith(segment, "025", false) || StringsKt.startsWith(segment, "035", false)) {
                    this.hasError = false;
                    this.results = n4.r_2.p;
                    return null;
                }
            }
            // Under UDS the reply is split on remaining whitespace (line breaks, since spaces were
            // stripped). If it has several lines, every line that is not itself a negative frame
            // is decoded.
            if (this.protocol == Protocol.UDS) {
                Matcher matcher2 = Pattern.compile("\\s", 0).matcher(stripped);
                List of2;
                if (!matcher2.find()) {
                    of2 = SingleItemList.of(stripped.toString());
                } else {
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        start = StringUtils.addUntilMatch(matcher2, stripped, start, parts);
                    } while (matcher2.find());
                    StringUtils.addTail(stripped, start, parts);
                    of2 = parts;
                }
                if (of2.size() > 1) {
                    String str = "";
                    for (Object obj : of2) {
                        if (!ObdStrings.hasPrefix(this.headerPrefix, "037F", (String) obj)) {
                            str = str + (String) obj + "\n";
                        }
                    }
                    this.results = buildRows(str, this.headerPrefix);
                    this.hasError = false;
                    return null;
                }
            }
            // A negative reply not resolved above is an error. Engine modules report ERROR and all
            // other modules report ERROR_NO_SDA3.
            this.hasError = true;
            return Intrinsics.areEqual(getModule().isEngine, (Object) true)
                    ? new m4.h(ConnectionResultCode.ERROR, null)
                    : new m4.h(ConnectionResultCode.ERROR_NO_SDA3, null);
        }
        // Adapter error texts are compared in upper case. The first such error under CAN_UDS
        // triggers the same UDS fallback as a short negative reply, and any later one is reported
        // as an error.
        List<String> list = ObdResponseUtils.errorStrings;
        String uppercase2 = stripped.toUpperCase(Locale.ROOT);
        if (list.contains(uppercase2)) {
            if (!this.waitingForAck && this.protocol == Protocol.CAN_UDS) {
                this.protocol = Protocol.UDS;
                this.connected = false;
                return new m4.h(ConnectionResultCode.CHANGE_QUEUE, buildInitCommands(null));
            }
            this.hasError = true;
            return Intrinsics.areEqual(getModule().isEngine, (Object) true)
                    ? new m4.h(ConnectionResultCode.ERROR, null)
                    : new m4.h(ConnectionResultCode.ERROR_NO_SDA3, null);
        }
        // A bare 2- or 3-byte positive reply straight after the address carries no fault records
        // and is treated as success.
        if ((ObdStrings.hasPrefix(this.headerPrefix, "025", stripped) ||
                ObdStrings.hasPrefix(this.headerPrefix, "035", stripped))
                && !this.waitingForAck) {
            this.hasError = false;
            this.results = n4.r_2.p;
            return null;
        }
        // computeAddress gives the same value that buildInitCommands stored in headerPrefix. Any
        // reply containing it is decoded into rows, except while clearing.
        String computeAddress = this.computeAddress();
        if (StringsKt.contains(stripped, computeAddress, false) && !this.waitingForAck) {
            this.results = this.buildRows(stripped, computeAddress);
        }
        return null;
    }

    /**
     * Feeds DPF replies to parseLine. Short negative replies (up to 20 characters) are dropped
     * here so they never reach value extraction.
     */
    @Override // SessionBase
    public final void processInput(String line) {
        String stripped = ObdStrings.replace(line, " ", "");
        if (ObdStrings.hasPrefix(this.headerPrefix, "037F", stripped) &&
                stripped.length() <= 20) {
            return;
        }
        // For this request the reply spans several frames. Each line that starts with the address
        // and is longer than five characters loses its first five characters, and the rest are
        // joined into one string before parsing.
        if (Intrinsics.areEqual(this.command, "0421CB8001")) {
            Matcher matcher = Pattern.compile("\\s", 0).matcher(stripped);
            List of;
            if (!matcher.find()) {
                of = SingleItemList.of(stripped.toString());
            } else {
                ArrayList parts = new ArrayList(10);
                int start = 0;
                do {
                    start = StringUtils.addUntilMatch(matcher, stripped, start, parts);
                } while (matcher.find());
                StringUtils.addTail(stripped, start, parts);
                of = parts;
            }
            String str = "";
            for (Object obj : of) {
                String str2 = (String) obj;
                if (StringsKt.startsWith(str2, this.headerPrefix, false) &&
                        str2.length() > 5) {
                    String substring = str2.substring(5);
                    str = str + substring;
                }
            }
            this.parseLine(str);
        } else {
            // For other requests, each line (split on LF, or else on CR) that starts with the
            // address is parsed separately. A single-line reply is parsed only when it starts with
            // the address.
            if (StringsKt.contains(stripped, "\n", false)) {
                for (String str3 : (List<String>) StringsKt.split(stripped, new String[]{
                        "\n"}, false, 0)) {
                    if (StringsKt.startsWith(str3, this.headerPrefix, false)) {
                        this.parseLine(str3);
                    }
                }
                return;
            }
            if (StringsKt.contains(stripped, "\r", false)) {
                for (String str4 : (List<String>) StringsKt.split(stripped, new String[]{
                        "\r"}, false, 0)) {
                    if (StringsKt.startsWith(str4, this.headerPrefix, false)) {
                        this.parseLine(str4);
                    }
                }
                return;
            }
            if (!StringsKt.startsWith(stripped, this.headerPrefix, false)) {
                return;
            }
            this.parseLine(stripped);
        }
    }

    /**
     * The command is stored without spaces, CR or LF, for example "03 19 02 09" becomes
     * "03190209". connected turns true only when that equals lastCommand, and any later different
     * command turns it false again.
     */
    @Override // SessionBase
    public final void sendCommand(String str) {
        setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        this.connected = Intrinsics.areEqual(this.command,
                this.lastCommand);
    }

    @Override // SessionBase
    public final List getResults() {
        return this.results;
    }

    /**
     * Clears error and results, then queues an adapter reset and sets echo, linefeeds and spaces
     * off, headers on and long messages allowed, so replies arrive as compact header-prefixed hex.
     */
    @Override // SessionBase
    public final ArrayList buildInitCommands(String titleOverride) {
        Object found = null;
        this.hasError = false;
        this.results = null;
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add("AT Z");
        arrayList2.add("AT E0");
        arrayList2.add("AT L0");
        arrayList2.add("AT H1");
        arrayList2.add("AT AL");
        arrayList2.add("AT S0");
        // Picks the EcuRole whose ordinal equals the module's can value. A null or unmatched value
        // falls back to HSCAN.
        A4.a_2 it = new A4.a_2(6, EcuRole.entries);
        while (it.hasNext()) {
            Object next = it.next();
            int i = ((EcuRole) next).ordinal();
            Integer num = getModule().can;
            if (num != null && i == num.intValue()) {
                found = next;
                break;
            }
        }
        EcuRole ecuRole = (EcuRole) found;
        if (ecuRole == null) {
            ecuRole = EcuRole.HSCAN;
        }
        // MS-CAN at 500 needs the extra VT SET_CAN command and protocol B. Every other role uses
        // protocol 6.
        if (ecuRole == EcuRole.MSCAN_500) {
            arrayList2.add("VT SET_CAN B, 81, 01, MS_CAN");
        }
        arrayList2.add(ecuRole == EcuRole.MSCAN_500 ? "AT SP B" : "AT SP 6");
        // The header may carry a "0x" prefix, which is removed before it is used for the send
        // header and the flow-control header.
        String headerStripped = StringsKt.replace(getModule().header, "0x", "", false);
        arrayList2.add("AT SH " + headerStripped);
        arrayList2.add("AT CM 6FF");
        DBModule module = getModule();
        String alternateHeader = module.alternateHeader;
        // With an alternate header, the receive filter is the send header minus the alternate
        // value (its first two characters dropped), printed as hex. For example, header 7E8 and
        // alternate 0x700 give 0xE8, so the queue gets "AT CF E8".
        if (alternateHeader != null) {
            e5.d_2.f(16);
            int d = Integer.parseInt(headerStripped, 16);
            String theirHex = StringsKt.drop(alternateHeader, 2);
            e5.d_2.f(16);
            arrayList2.add("AT CF " + String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(d - Integer.parseInt(theirHex, 16))}, 1)));
        }
        // Flow control replies with 30 00 00 (continue, no block limit, no separation delay). CAN
        // auto formatting is switched off, which is why every request below carries its own length
        // byte.
        arrayList2.add("AT FC SH " + headerStripped);
        arrayList2.add("AT FC SD 30 00 00");
        arrayList2.add("AT FC SM 1");
        arrayList2.add("AT AT 0");
        arrayList2.add("AT CA F0");
        // The two session-opening requests differ by protocol: service 10 for UDS, and 81 then 21
        // FE for the other path.
        arrayList2.add(this.protocol == Protocol.UDS ? "02 10 C0" : "01 81");
        arrayList2.add(this.protocol == Protocol.UDS ? "02 10 03" : "02 21 FE");
        // In DTC mode a final request is added. It is a clear-codes request (service 14) while
        // waitingForAck, and otherwise a read-codes request (19 02 09 for UDS, 17 FF 00 for the
        // other).
        if (this.mode == DiagnosticMode.DTC) {
            arrayList2.add(this.waitingForAck ?
                    this.protocol == Protocol.UDS ?
                            "04 14 FF FF FF" : "03 14 FF 00" :
                    this.protocol == Protocol.UDS ?
                            "03 19 02 09" : "03 17 FF 00");
        }
        // The space-free last entry becomes lastCommand, which sendCommand compares against. An
        // empty list gives an empty lastCommand.
        String str = (String) CollectionsKt.lastOrNull(arrayList2);
        this.lastCommand = str != null ? StringsKt.replace(str, " ", "", false) : "";
        this.headerPrefix = computeAddress();
        return arrayList2;
    }

    /**
     * Lists the request commands of the loaded DPF codes, without duplicates and in first-seen
     * order.
     */
    @Override // SessionBase
    public final List getOutput() {
        ArrayList res = this.responses;
        List collection = new ArrayList(n4.k_2.u0(res, 10));
        for (Object t : res) {
            collection.add(((DBDPFCode) t).command);
        }
        return CollectionsKt.distinct(collection);
    }

    /**
     * Switches to DPF mode and appends the driver's DPF codes to responses. Each code then gets a
     * localized name looked up by its translation code, with null looked up as an empty string.
     */
    @Override // SessionBase
    public final void begin(DBDriverEngine driver) {
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        String driverName = driver.driver;
        CarDataRepository carDataRepository = this.dbRepository;
        ArrayList driverCodes = carDataRepository.getDpfCodesByDriver(driverName);
        this.responses.addAll(driverCodes);
        Iterator it = this.responses.iterator();
        while (it.hasNext()) {
            DBDPFCode dBDPFCode = (DBDPFCode) it.next();
            String translationCode = dBDPFCode.translationCode;
            if (translationCode == null) {
                translationCode = "";
            }
            dBDPFCode.name = carDataRepository.getCodeName(translationCode, SessionBase.languageCode());
        }
        DBDPFCode dBDPFCode2 = (DBDPFCode) CollectionsKt.firstOrNull(this.responses);
        if (dBDPFCode2 == null) {
            return;
        }
        // The protocol comes only from the first code, and only when its connectionType is longer
        // than one character. The name is upper-cased for Protocol.valueOf, which throws on an
        // unknown name. Any protocol other than UDS is then stored as CAN.
        CharSequence connectionType = dBDPFCode2.connectionType;
        if ((connectionType != null ? connectionType.length() :
                0) > 1) {
            String str = dBDPFCode2.connectionType;
            Protocol protocolForParse = Protocol.UDS;
            if (str != null) {
                String upperCase = str.toUpperCase(Locale.ROOT);
                Protocol it2 = Protocol.valueOf(upperCase);
                if (it2 != null) {
                    protocolForParse = it2;
                }
            }
            this.protocol = protocolForParse;
            this.protocol = protocolForParse != Protocol.UDS ? Protocol.CAN : Protocol.UDS;
        }
    }

    /**
     * Resets the session so that connected stays false until a new init queue has been sent. The
     * module's connectionType sets the protocol, and protocolOverride replaces it only while
     * waitingForAck.
     */
    @Override // SessionBase
    public final void configure(
            DBModule module, Protocol protocolOverride) {
        this.hasError = false;
        this.results = null;
        this.command = "";
        this.lastCommand = "";
        this.connected = false;
        this.module = module;
        String str = module.connectionType;
        if (str != null) {
            String upperCase = str.toUpperCase(Locale.ROOT);
            this.setProtocol(Protocol.valueOf(upperCase));
        }
        if (this.waitingForAck && protocolOverride != null) {
            this.protocol = protocolOverride;
        }
    }

    /**
     * Turns a raw reply into display rows. The chunk size and offset given to joinFrameData depend
     * on protocol and on reply length, and replies of up to 20 characters use the smaller sizes.
     */
    public final ArrayList buildRows(
            String point, String prefix) {
        int cashType =
                this.protocol == Protocol.UDS ? 10 : 8;
        int cashOffset =
                this.protocol == Protocol.UDS ? 3 : 2;
        if (this.protocol == Protocol.UDS &&
                point.length() <= 20) {
            cashType = 8;
        }
        if (this.protocol == Protocol.CAN || this.protocol == Protocol.CAN_UDS) {
            if (point.length() <= 20) {
                cashType = 6;
            }
        }
        String str = ObdResponseUtils.joinFrameData(cashType, cashOffset, point, prefix);
        ArrayList arrayList = new ArrayList();
        // Joined data is cut into records of 8 hex digits (UDS) or 6. For UDS, "C1230108" gives
        // "C123" through headerPrefix, "01" from positions 4–6 and status "08". For CAN, "012308"
        // gives "0123" both ways and status "08". A short trailing chunk is skipped.
        int i = this.protocol == Protocol.UDS ? 8 : 6;
        if ((str != null ? str.length() : 0) >= i && str != null) {
            for (String str2 : (ArrayList<String>) new ArrayList(StringsKt.chunked(str, i))) {
                if (str2.length() >= i) {
                    String stringResId = StringsKt.take(str2, 4);
                    String str4 = ObdResponseUtils.headerPrefix(stringResId);
                    String str5 = StringsKt.drop(str2, i - 2);
                    if (this.protocol == Protocol.UDS) {
                        String substring = str2.substring(4, 6);
                        stringResId = substring;
                    }
                    arrayList.add(new DTCItem(24, str4, stringResId, str5));
                }
            }
        }
        // Codes, types and statuses are each deduplicated and resolved in one repository call,
        // tagged "psa" and "uds" or "can". A null name is stored as an empty string.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        String str6 = this.protocol == Protocol.UDS ? "uds" : "can";
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str7 = ((DTCItem) it.next()).code;
            if (str7 != null) {
                arrayList2.add(str7);
            }
        }
        List<String> codes = CollectionsKt.distinct(arrayList2);
        if (!((Collection) codes).isEmpty()) {
            Iterator it2 = CarDataRepository.getDtcNamesWithDefaults(this.dbRepository, codes,
                    SessionBase.languageCode(), "psa", str6, 16).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                DBModuleNames dBModuleNames = (DBModuleNames) it2.next();
                String nameCode = dBModuleNames.name;
                if (nameCode == null) {
                    nameCode = "";
                }
                linkedHashMap.put(dBModuleNames.code, nameCode);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            String str8 = ((DTCItem) it3.next()).type;
            if (str8 != null) {
                arrayList3.add(str8);
            }
        }
        List<String> types = CollectionsKt.distinct(arrayList3);
        if (!((Collection) types).isEmpty()) {
            Iterator it4 = CarDataRepository.getTypeNamesWithDefaults(this.dbRepository, types,
                    SessionBase.languageCode(), "psa", str6, 16).iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                DBModuleNames dBModuleNames2 = (DBModuleNames) it4.next();
                String nameCode = dBModuleNames2.name;
                if (nameCode == null) {
                    nameCode = "";
                }
                linkedHashMap2.put(dBModuleNames2.code, nameCode);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            String str9 = ((DTCItem) it5.next()).status;
            if (str9 != null) {
                arrayList4.add(str9);
            }
        }
        List<String> statuses = CollectionsKt.distinct(arrayList4);
        if (!((Collection) statuses).isEmpty()) {
            Iterator it6 = CarDataRepository.getStatusNamesWithDefaults(this.dbRepository, statuses,
                    SessionBase.languageCode(), "psa", str6, 16).iterator();
            while (true) {
                if (!it6.hasNext()) {
                    break;
                }
                DBModuleNames dBModuleNames3 = (DBModuleNames) it6.next();
                String nameCode = dBModuleNames3.name;
                linkedHashMap3.put(dBModuleNames3.code, nameCode != null ? nameCode : "");
            }
        }
        // The app locale is applied before getString so the labels below follow the selected
        // language.
        SDPROGApplication sDPROGApplication = SDPROGApplication.instance;
        ColorUtils.setLocale(this.context, new Locale(ColorUtils.currentLanguage()));
        ArrayList arrayList5 = new ArrayList(n4.k_2.u0(arrayList, 10));
        // Each row is copied with the protocol name. An unresolved code reads as the unknown-fault
        // text and a missing type or status shows "-". The type label is kept only for UDS.
        for (DTCItem dTCItem : (ArrayList<DTCItem>) arrayList) {
            DTCItem dTCItem2 = DTCItem.copy(dTCItem, this.protocol.name());
            String str11 = (String) linkedHashMap.get(dTCItem.code);
            if (str11 == null) {
                str11 = this.context.getString(R.string.msg_unknown_fault);
            }
            dTCItem2.info = str11;
            String str12 = this.context.getString(R.string.column_ecu_type);
            String str13 = (String) linkedHashMap2.get(dTCItem.type);
            if (str13 == null) {
                str13 = "-";
            }
            dTCItem2.type = StringUtils.concat(str12, ": ", str13);
            if (this.protocol != Protocol.UDS) {
                dTCItem2.type = null;
            }
            String str14 = this.context.getString(R.string.column_status);
            String str15 = (String) linkedHashMap3.get(dTCItem.status);
            if (str15 == null) {
                str15 = "-";
            }
            dTCItem2.status = StringUtils.concat(str14, ": ", str15);
            arrayList5.add(dTCItem2);
        }
        return arrayList5;
    }

    /**
     * Throws UninitializedPropertyAccessException when configure has not been called yet.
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
     * Computes the reply address with the same arithmetic as the AT CF filter in
     * buildInitCommands, or returns the stripped header when there is no alternate header.
     */
    public final String computeAddress() {
        String headerStripped = StringsKt.replace(getModule().header, "0x", "", false);
        DBModule module = getModule();
        String alternateHeader = module.alternateHeader;
        if (alternateHeader != null) {
            e5.d_2.f(16);
            int d = Integer.parseInt(headerStripped, 16);
            String theirHex = StringsKt.drop(alternateHeader, 2);
            e5.d_2.f(16);
            return String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(d - Integer.parseInt(theirHex, 16))}, 1));
        }
        return headerStripped;
    }

    /**
     * For the multi-frame request, the joined data must be at least 30 characters. Every DPF code
     * whose command ends with that request then gets its value extracted and formatted from it.
     */
    public final void parseLine(String line) {
        String stripped = ObdStrings.replace(line, " ", "");
        if (Intrinsics.areEqual(this.command, "0421CB8001") && stripped.length() >= 30) {
            Iterator it = this.responses.iterator();
            while (it.hasNext()) {
                DBDPFCode dBDPFCode = (DBDPFCode) it.next();
                if (StringsKt.endsWith(dBDPFCode.command, this.command, false)) {
                    String extractDataBytes = ObdResponseUtils.extractDataBytes(dBDPFCode, stripped);
                    if (extractDataBytes != null) {
                        dBDPFCode.calculatedValue = ObdResponseUtils.formatValue(dBDPFCode, extractDataBytes);
                    }
                }
            }
            return;
        }
        // Otherwise, after the address, characters 3–7 are matched against the end of each code's
        // command and everything from index 8 is the payload. The length check of 10 leaves at
        // least two payload characters.
        if (StringsKt.startsWith(stripped, this.headerPrefix, false)) {
            String substring = stripped.substring(this.headerPrefix.length());
            if (substring.length() >= 10) {
                String command = substring.substring(3, 8);
                String payload = substring.substring(8);
                Iterator it2 = this.responses.iterator();
                while (it2.hasNext()) {
                    DBDPFCode dBDPFCode2 = (DBDPFCode) it2.next();
                    if (StringsKt.endsWith(dBDPFCode2.command, command, false)) {
                        String extractDataBytes2 = ObdResponseUtils.extractDataBytes(dBDPFCode2, payload);
                        if (extractDataBytes2 != null) {
                            dBDPFCode2.calculatedValue = ObdResponseUtils.formatValue(dBDPFCode2, extractDataBytes2);
                        }
                    }
                }
            }
        }
    }
}

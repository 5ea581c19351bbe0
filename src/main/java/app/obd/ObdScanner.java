/*
 * Runs an AT-command diagnostic session with two modes: reading trouble codes from one module
 * (DTC) and reading live values for a driver's DPF codes (DPF). configure loads the module's
 * candidate headers and protocol. buildInitCommands then returns adapter setup commands plus the
 * header commands from buildHeaderCommands, and records the last queued command as lastCommand.
 * sendCommand sets connected only when the command just sent equals lastCommand, so handleCommand
 * ignores replies to setup commands; it then decodes replies into DTCItem results, reports an
 * error, or switches to the next header and returns a new queue. In DPF mode, begin loads the
 * codes and processInput routes reply lines to parseFrame; command, lastCommand, connected,
 * waitingForAck, protocol, results and responses live in SessionBase.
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

import belvafen.sdprog.R;
import belvafen.sdprog.SDPROGApplication;

import helpers.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;

public final class ObdScanner extends SessionBase {
    /**
     * Static, so every instance shares it: buildHeaderCommands stores the active header here when
     * not waitingForAck, and configure reuses it as the only header while waitingForAck.
     */
    public static String lastCommand2;
    /**
     * Reply prefix used to pick this module's frames; buildHeaderCommands and buildInitCommands
     * set it, and a length over 4 is treated as an extended address.
     */
    public String ecuAddress = "";
    /**
     * Candidate headers in try order; the first is active, and handleCommand removes it to fall
     * back to the next after a failed read.
     */
    public final ArrayList headerQueue = new ArrayList();
    public final CarDataRepository repository;
    public final Context context;
    /**
     * Set by configure; responseAddress throws if it is still null when no semicolon header is
     * queued.
     */
    public DBModule vehicle;
    /**
     * buildInitCommands replaces this list, while header retries in handleCommand append to it.
     */
    public ArrayList commandQueue = new ArrayList();

    public ObdScanner(Context context, PrefManager prefManager, CarDataRepository dbRepository) {
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        Intrinsics.checkNotNullParameter(dbRepository, "dbRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        this.repository = dbRepository;
        this.context = context;
    }

    /**
     * Returns null when the reply was stored in results or ignored; otherwise a result carrying a
     * ConnectionResultCode and, on a header retry, the command queue to send.
     */
    @Override
    public final m4.h handleCommand(String input) {
        m4.h result;

        String response = StringHelper.replace(input, " ", "");
        // Checked before the connected test, so a '?' reply to these commands is reported even
        // while setup commands are still running.
        if ((StringsKt.contains(command, "MS_CAN", false) || StringsKt.contains(command, "STP63", false)) && StringsKt.contains(input, "?", false)) {
            return new m4.h(ConnectionResultCode.ERROR_NO_V_LINKER, null);
        }
        // Replies count only after the final queued command was sent and only in DTC mode; DPF
        // replies go through processInput.
        if (!this.connected || this.mode != DiagnosticMode.DTC) {
            return null;
        }
        Locale locale = Locale.ROOT;
        String upperCase = response.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        boolean singlePart = false;
        if (StringsKt.contains(upperCase, "FINISH", false)) {
            return null;
        }
        // For example "18DAF110" (8 characters) is extended, "7E8" is not.
        boolean extendedAddress = this.ecuAddress.length() > 4;
        String address = this.ecuAddress;
        // Any reply except the 037F match, and every reply while waitingForAck, takes this branch.
        if (!StringHelper.equalsConcat(address, "037F", response) || this.waitingForAck) {
            List list = ObdResponseUtils.errorStrings;
            String upperCase2 = response.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
            if (list.contains(upperCase2)) {
                // No header fallback while waitingForAck or on an extended address; the error is
                // final.
                if (this.waitingForAck || extendedAddress) {
                    this.hasError = true;
                    return new m4.h(ConnectionResultCode.ERROR, null);
                }
                // A size of 0 or 1 means no further header is left to try.
                if (this.headerQueue.size() <= 1) {
                    this.hasError = true;
                    this.results = null;
                    return new m4.h(ConnectionResultCode.ERROR, null);
                }
                if (this.headerQueue.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // Switching header: the failed one is removed and connected is cleared so replies
                // to the new setup are ignored until its last command, now stored in lastCommand,
                // is sent again.
                this.headerQueue.remove(0);
                this.connected = false;
                this.commandQueue.add("AT RV");
                this.commandQueue.addAll(buildHeaderCommands());
                String lastQueued = (String) CollectionsKt.lastOrNull(this.commandQueue);
                if (lastQueued != null) {
                    response = StringsKt.replace(lastQueued, " ", "", false);
                } else {
                    response = "";
                }
                this.lastCommand = response;
                result = new m4.h(ConnectionResultCode.SUCCESS, this.commandQueue);
            } else {
                // For example, with responseAddress "7E8", a reply containing "7E8" is decoded
                // into results; a reply without it changes nothing.
                if (!StringHelper.equalsConcat(address, "025", response) && !StringHelper.equalsConcat(address, "035", response)) {
                    String responseAddress = responseAddress();
                    if (StringsKt.contains(response, responseAddress, false) && !this.waitingForAck) {
                        this.results = decodeFrames(response, responseAddress);
                        return null;
                    }
                    return null;
                }
                // A 025 or 035 match ends the read without decoding, but is ignored while
                // waitingForAck.
                if (this.waitingForAck) {
                    return null;
                }
                this.hasError = false;
                this.results = n4.r_2.p;
                return null;
            }
        } else if (response.length() < 20 && !extendedAddress) {
            if (this.headerQueue.size() <= 1) {
                this.hasError = false;
                this.results = null;
                return null;
            }
            if (this.headerQueue.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            this.headerQueue.remove(0);
            this.connected = false;
            this.commandQueue.add("AT RV");
            this.commandQueue.addAll(buildHeaderCommands());
            String lastQueued = (String) CollectionsKt.lastOrNull(this.commandQueue);
            if (lastQueued != null) {
                response = StringsKt.replace(lastQueued, " ", "", false);
            } else {
                response = "";
            }
            this.lastCommand = response;
            result = new m4.h(ConnectionResultCode.SUCCESS, this.commandQueue);
        } else {
            // The reply is split on the address, so only the text after its last occurrence is
            // checked for a 025 or 035 start.
            if (response.length() > 20) {
                String lastPart = (String) CollectionsKt.last(StringsKt.split(response, new String[]{address}, false, 0));
                if (StringsKt.startsWith(lastPart, "025", false) || StringsKt.startsWith(lastPart, "035", false)) {
                    this.hasError = false;
                    this.results = n4.r_2.p;
                    return null;
                }
            }
            // Only UDS replies are decoded from a long 037F reply; other protocols report an
            // error.
            if (this.protocol != Protocol.UDS) {
                this.hasError = true;
                return new m4.h(ConnectionResultCode.ERROR, null);
            }
            // Spaces were already removed, so only line breaks or other whitespace can split the
            // reply here; the StringUtils calls collect the parts between matches and the tail.
            Pattern compile = Pattern.compile("\\s");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Matcher matcher = compile.matcher(response);
            List parts = null;
            if (!matcher.find()) {
                parts = u1.g_2.Q(response.toString());
                singlePart = true;
            }
            if (!singlePart) {
                ArrayList arrayList = new ArrayList(10);
                int index = 0;
                do {
                    index = StringUtils.appendSplitPart(matcher, response, index, arrayList);
                } while (matcher.find());
                StringUtils.appendSplitTail(response, index, arrayList);
                parts = arrayList;
            }
            // At least two parts are needed; 037F parts are left out, the rest are newline-joined
            // and decoded against ecuAddress instead of responseAddress.
            if (parts.size() > 1) {
                String joined = "";
                for (String part : (List<String>) (List<String>) parts) {
                    if (!StringHelper.equalsConcat(address, "037F", part)) {
                        joined = joined + part + "\n";
                    }
                }
                this.results = decodeFrames(joined, address);
                this.hasError = false;
                return null;
            }
            this.hasError = true;
            return new m4.h(ConnectionResultCode.ERROR, null);
        }
        return result;
    }

    /**
     * DPF-mode reply handler; each line starting with ecuAddress is parsed, other lines are
     * skipped.
     */
    @Override
    public final void processInput(String input) {
        String inputStr = StringHelper.replace(input, " ", "");
        // A 037F reply of at most 20 characters is skipped without touching any code values.
        if (StringHelper.equalsConcat(ecuAddress, "037F", inputStr) && inputStr.length() <= 20) {
            return;
        }
        // Newline splitting wins over carriage-return splitting when both are present.
        if (StringsKt.contains(inputStr, "\n", false)) {
            Iterator it = StringsKt.split(inputStr, new String[]{"\n"}, false, 0).iterator();
            while (it.hasNext()) {
                String line = (String) it.next();
                if (StringsKt.startsWith(line, ecuAddress, false)) {
                    parseFrame(line);
                }
            }
            return;
        }
        if (StringsKt.contains(inputStr, "\r", false)) {
            Iterator it2 = StringsKt.split(inputStr, new String[]{"\r"}, false, 0).iterator();
            while (it2.hasNext()) {
                String line = (String) it2.next();
                if (StringsKt.startsWith(line, ecuAddress, false)) {
                    parseFrame(line);
                }
            }
            return;
        }
        if (StringsKt.startsWith(inputStr, ecuAddress, false)) {
            parseFrame(inputStr);
            return;
        }
    }

    /**
     * For example "03 19 02 08\r" becomes "03190208", which equals lastCommand when it was the
     * last queued command, setting connected.
     */
    @Override
    public final void sendCommand(String command) {
        Intrinsics.checkNotNullParameter(command, "command");
        setCommand(StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString());
        this.connected = Intrinsics.areEqual(this.command, this.lastCommand);
    }

    @Override
    public final List getResults() {
        return this.results;
    }

    /**
     * For example, if the first header has no semicolon, the queue is only the six AT commands and
     * lastCommand becomes "ATS0".
     */
    @Override
    public final ArrayList buildInitCommands(String input) {
        this.hasError = false;
        this.results = null;
        ArrayList arrayList = new ArrayList();
        arrayList.add("AT Z");
        arrayList.add("AT E0");
        arrayList.add("AT L0");
        arrayList.add("AT H1");
        arrayList.add("AT AL");
        arrayList.add("AT S0");
        arrayList.addAll(buildHeaderCommands());
        this.commandQueue = arrayList;
        String lastQueued = (String) CollectionsKt.lastOrNull(arrayList);
        String normalized = "";
        if (lastQueued != null) {
            normalized = StringsKt.replace(lastQueued, " ", "", false);
        }
        this.lastCommand = normalized;
        // Overwrites the ecuAddress set by buildHeaderCommands; in DPF mode it becomes "7E8", and
        // otherwise configure must have run first unless the first header contains a semicolon.
        this.ecuAddress = responseAddress();
        return arrayList;
    }

    /**
     * Commands of all loaded DPF codes with duplicates removed, in first-seen order.
     */
    @Override
    public final List getOutput() {
        ArrayList<DBDPFCode> arrayList = this.responses;
        List tail = new ArrayList(n4.k_2.u0(arrayList, 10));
        for (DBDPFCode it : arrayList) {
            tail.add(it.command);
        }
        return CollectionsKt.distinct(tail);
    }

    /**
     * Codes are appended to responses without clearing it, so repeated calls accumulate entries; a
     * null translationCode is looked up as an empty string.
     */
    @Override
    public final void begin(DBDriverEngine driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.hasError = false;
        this.mode = DiagnosticMode.DPF;
        List<DBDPFCode> codes = this.repository.getDpfCodesByDriver(driver.driver);
        this.responses.addAll(codes);
        for (DBDPFCode code : (ArrayList<DBDPFCode>) this.responses) {
            String translationCode = code.translationCode;
            if (translationCode == null) {
                translationCode = "";
            }
            code.name = this.repository.getCodeName(translationCode, SessionBase.languageCode());
        }
        // Only the first loaded code decides the protocol; with no codes the protocol stays
        // unchanged.
        DBDPFCode first = (DBDPFCode) CollectionsKt.firstOrNull(this.responses);
        if (first != null) {
            Protocol protocol2 = Protocol.UDS;
            if ((first.connectionType != null ? first.connectionType.length() : 0) > 1) {
                if (first.connectionType != null) {
                    String upperCase = first.connectionType.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    // Protocol.valueOf throws IllegalArgumentException when connectionType names no
                    // Protocol. A connectionType of 0 or 1 characters leaves the protocol
                    // unchanged.
                    protocol2 = Protocol.valueOf(upperCase);
                }
                this.protocol = protocol2;
                // every protocol other than UDS is treated as plain CAN
                if (protocol2 != Protocol.UDS) {
                    protocol2 = Protocol.CAN;
                }
                this.protocol = protocol2;
            }
        }
    }

    /**
     * Resets the read state and rebuilds headerQueue in the order header, alternateHeader,
     * readHeader, keeping only values longer than 4 characters, so "7E0;7E8" is kept and "7E0" is
     * skipped.
     */
    @Override
    public final void configure(DBModule module, Protocol busMode) {
        Intrinsics.checkNotNullParameter(module, "module");
        this.hasError = false;
        this.results = null;
        this.command = "";
        this.lastCommand = "";
        this.connected = false;
        this.vehicle = module;
        this.headerQueue.clear();
        if (module.header.length() > 4) {
            this.headerQueue.add(module.header);
        }
        String alternateHeader = module.alternateHeader;
        if ((alternateHeader != null ? alternateHeader.length() : 0) > 4) {
            ArrayList arrayList = this.headerQueue;
            arrayList.add(alternateHeader);
        }
        String readHeader = module.readHeader;
        if ((readHeader != null ? readHeader.length() : 0) > 4) {
            ArrayList arrayList2 = this.headerQueue;
            arrayList2.add(readHeader);
        }
        // While waitingForAck the saved header replaces all candidates; otherwise the saved header
        // is discarded.
        if (lastCommand2 != null) {
            if (this.waitingForAck) {
                this.headerQueue.clear();
                ArrayList arrayList3 = this.headerQueue;
                String saved = lastCommand2;
                arrayList3.add(saved);
            } else {
                lastCommand2 = null;
            }
        }
        if (module.connectionType != null) {
            String upperCase = module.connectionType.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // Protocol.valueOf throws IllegalArgumentException if connectionType names no
            // Protocol.
            setProtocol(Protocol.valueOf(upperCase));
        }
        // busMode overrides the module's protocol only while waitingForAck.
        if (this.waitingForAck && busMode != null) {
            this.protocol = busMode;
        }
    }

    /**
     * Builds the commands for the first queued header in "send;receive" form; for "0x7E0;0x7E8" it
     * sends AT SP 6, AT SH 7E0, AT CM 7FF, AT CF 7E8, then flow control and requests.
     */
    public final ArrayList buildHeaderCommands() {
        ArrayList arrayList = new ArrayList();
        String header = (String) CollectionsKt.firstOrNull(this.headerQueue);
        // Remembers the header in use so a later configure while waitingForAck can reuse it.
        if (!this.waitingForAck) {
            lastCommand2 = header;
        }
        // Without a semicolon no header commands are produced and ecuAddress is left unchanged.
        if (header == null || !StringsKt.contains(header, ";", false)) {
            return arrayList;
        }
        List parts = StringsKt.split(header, new String[]{";"}, false, 0);
        String first = (String) CollectionsKt.firstOrNull(parts);
        if (first == null) {
            first = "700";
        }
        String sendHeader = StringsKt.replace(first, "0x", "", false);
        String last = (String) CollectionsKt.lastOrNull(parts);
        if (last == null) {
            last = "708";
        }
        String receiveHeader = StringsKt.replace(last, "0x", "", false);
        // The receive part becomes the reply prefix used by handleCommand and processInput.
        this.ecuAddress = receiveHeader;
        // A send header longer than 4 characters, such as 18DA10F1, selects the extended setup
        // with SP 7 and mask 18FFFFFF.
        boolean extended = sendHeader.length() > 4;
        if (extended) {
            arrayList.add("AT SP 7");
            arrayList.add("AT SH " + sendHeader);
            arrayList.add("AT CM 18FFFFFF");
        } else {
            arrayList.add("AT SP 6");
            arrayList.add("AT SH " + sendHeader);
            arrayList.add("AT CM 7FF");
        }
        arrayList.add("AT CF " + receiveHeader);
        arrayList.add("AT FC SH " + sendHeader);
        arrayList.add("AT FC SD 30 00 00 00");
        arrayList.add("AT FC SM 1");
        arrayList.add("AT AT 0");
        arrayList.add("AT CA F0");
        arrayList.add("02 10 03");
        arrayList.add("03 22 F1 00");
        // In DTC mode the final request is UDS service 14 (clear) while waitingForAck, otherwise
        // service 19 02, with a different last byte for extended and standard headers.
        if (this.mode == DiagnosticMode.DTC) {
            arrayList.add(this.waitingForAck ? "04 14 FF FF FF" : extended ? "03 19 02 0D" : "03 19 02 08");
        }
        return arrayList;
    }

    /**
     * Joins the frames for address via ObdResponseUtils.joinFrameData, cuts the result into
     * fixed-size entries, then attaches translated names and status text from the repository.
     */
    public final ArrayList decodeFrames(String frames, String address) {
        Protocol busMode = this.protocol;
        Protocol uds = Protocol.UDS;
        int frameLength = 8;
        int dataLength = busMode == uds ? 10 : 8;
        int prefixLength = busMode == uds ? 3 : 2;
        boolean extended = address.length() > 4;
        // UDS replies of at most 20 characters, or at most 30 on an extended address, use the
        // shorter data length 8.
        if (this.protocol == uds && frames.length() <= 20) {
            dataLength = 8;
        }
        if (this.protocol == uds && extended && frames.length() <= 30) {
            dataLength = 8;
        }
        Protocol current = this.protocol;
        String joinFrameData = ObdResponseUtils.joinFrameData(((current == Protocol.CAN || current == Protocol.CAN_UDS) && frames.length() <= 20) ? 6 : dataLength, prefixLength, frames, address);
        ArrayList arrayList = new ArrayList();
        if (this.protocol != uds) {
            frameLength = 6;
        }
        // For UDS, chunk "12345608" gives id "56", data "08" and header from "1234"; for CAN,
        // chunk "123456" gives id "1234" and data "56"; a trailing partial chunk is dropped.
        if ((joinFrameData != null ? joinFrameData.length() : 0) >= frameLength) {
            for (String part : (List<String>) new ArrayList(StringsKt.chunked(joinFrameData, frameLength))) {
                if (part.length() >= frameLength) {
                    String id = StringsKt.take(part, 4);
                    String header = ObdResponseUtils.headerPrefix(id);
                    String data = StringsKt.drop(part, frameLength - 2);
                    if (this.protocol == Protocol.UDS) {
                        id = part.substring(4, 6);
                        Intrinsics.checkNotNullExpressionValue(id, "substring(...)");
                    }
                    arrayList.add(new DTCItem(24, header, id, data));
                }
            }
        }
        // Maps status codes to names; translation below maps DTC codes to names.
        Map tempCodes = new LinkedHashMap();
        Map translation = new LinkedHashMap();
        String moduleType = this.protocol == Protocol.UDS ? "uds" : "can";
        Iterable iterable = arrayList;
        ArrayList arrayList2 = new ArrayList();
        Iterator name = iterable.iterator();
        while (name.hasNext()) {
            String code = ((DTCItem) name.next()).code;
            if (code != null) {
                arrayList2.add(code);
            }
        }
        List tCodes = CollectionsKt.distinct(arrayList2);
        // Lookups run once per distinct code; a null name is stored as an empty string, which then
        // shows instead of the fallback text.
        if (!tCodes.isEmpty()) {
            String languageCode = languageCode();
            for (DBModuleNames dBModuleNames : (List<DBModuleNames>) CarDataRepository.getDtcNamesWithDefaults(this.repository, tCodes, languageCode, "mercedes", moduleType, 16)) {
                String moduleName = dBModuleNames.name;
                if (moduleName == null) {
                    moduleName = "";
                }
                translation.put(dBModuleNames.code, moduleName);
            }
        }
        Iterable iterable2 = arrayList;
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            String status = ((DTCItem) it2.next()).status;
            if (status != null) {
                arrayList3.add(status);
            }
        }
        List tStatusCodes = CollectionsKt.distinct(arrayList3);
        if (!tStatusCodes.isEmpty()) {
            String languageCode2 = languageCode();
            for (DBModuleNames dBModuleNames2 : (List<DBModuleNames>) CarDataRepository.getStatusNamesWithDefaults(this.repository, tStatusCodes, languageCode2, "mercedes", moduleType, 16)) {
                String statusName = dBModuleNames2.name;
                if (statusName == null) {
                    statusName = "";
                }
                tempCodes.put(dBModuleNames2.code, statusName);
            }
        }
        SDPROGApplication app = SDPROGApplication.instance;
        // Runs before the getString calls below, which read the fallback and label texts.
        ColorUtils.setLocale(this.context, new Locale(ColorUtils.getLanguage()));
        Iterable tcodes = arrayList;
        Collection arrayList4 = new ArrayList(n4.k_2.u0(tcodes, 10));
        Iterator tempList = tcodes.iterator();
        while (tempList.hasNext()) {
            DTCItem item = (DTCItem) tempList.next();
            // Each item is copied with the protocol name; a code without a translation gets the
            // error_load_translation text, and a missing status shows as "-" after the status
            // label.
            DTCItem tcode = DTCItem.copy(item, this.protocol.name());
            String info = (String) translation.get(item.code);
            if (info == null) {
                info = this.context.getString(R.string.error_load_translation);
                Intrinsics.checkNotNullExpressionValue(info, "getString(...)");
            }
            tcode.info = info;
            String statusLabel = this.context.getString(R.string.error_load_status);
            String statusText = (String) tempCodes.get(item.status);
            if (statusText == null) {
                statusText = "-";
            }
            tcode.status = StringUtils.concat(statusLabel, ": ", statusText);
            tcode.type = null;
            arrayList4.add(tcode);
        }
        return (ArrayList) arrayList4;
    }

    /**
     * DPF mode always answers on "7E8"; otherwise the receive part of a semicolon header, e.g.
     * "0x7E0;0x7E8" gives "7E8", or else the module header without "0x".
     */
    public final String responseAddress() {
        if (this.mode == DiagnosticMode.DPF) {
            return "7E8";
        }
        String header = (String) CollectionsKt.firstOrNull(this.headerQueue);
        if (header != null && StringsKt.contains(header, ";", false)) {
            String last = (String) CollectionsKt.lastOrNull(StringsKt.split(header, new String[]{";"}, false, 0));
            return last != null ? StringsKt.replace(last, "0x", "", false) : "708";
        }
        DBModule dBModule = this.vehicle;
        if (dBModule != null) {
            return StringsKt.replace(dBModule.header, "0x", "", false);
        }
        // Reached when configure was never called and no semicolon header is queued.
        Intrinsics.throwUninitializedPropertyAccessException("module");
        throw null;
    }

    /**
     * For ecuAddress "7E8" and frame "7E8 06 62 F1 90 AA BB", the tail "0662F190AABB" has 12
     * characters, so its first 8 are skipped and "AABB" goes to the codes.
     */
    public final void parseFrame(String frame) {
        String inputStr = StringHelper.replace(frame, " ", "");
        boolean hasAddress = StringsKt.startsWith(inputStr, this.ecuAddress, false);
        if (!hasAddress) {
            return;
        }
        String tail = inputStr.substring(this.ecuAddress.length());
        Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
        // Tails shorter than 10 characters carry no data after the 8 skipped characters and are
        // ignored.
        if (tail.length() < 10) {
            return;
        }
        String source = tail.substring(8);
        Intrinsics.checkNotNullExpressionValue(source, "substring(...)");
        for (DBDPFCode it : (ArrayList<DBDPFCode>) this.responses) {
            // Only codes whose space-free command ends with the last sent command get a new
            // calculatedValue; if extraction returns null the old value stays.
            if (StringsKt.endsWith(StringsKt.replace(it.command, " ", "", false), this.command, false)) {
                String extractDataBytes = ObdResponseUtils.extractDataBytes(it, source);
                if (extractDataBytes != null) {
                    String formatValue = ObdResponseUtils.formatValue(it, extractDataBytes);
                    it.calculatedValue = formatValue;
                }
            }
        }
    }
}

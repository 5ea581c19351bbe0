/*
 * Runs a diagnostic session through an adapter driven by AT commands. It builds the adapter's init
 * command queue, turns replies into fault-code items (DTC mode, the constructor default) or into
 * formatted values stored on DBDPFCode objects (DPF mode, set by begin), and switches from
 * TP20_UDS to UDS when replies show the first guess failed. Calls must follow an order: configure
 * sets the module, buildInitCommands fixes lastCommand and responseHeader, and sendCommand marks
 * the session connected once lastCommand is sent. handleCommand reads init replies and, once
 * connected in DTC mode, fault codes into results; processInput feeds reply lines to parseLine for
 * DPF values. Names for codes, types and statuses come from CarDataRepository, and mapReadings
 * renders them into localized labels.
 */
package app.obd;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;

import belvafen.sdprog.SDPROGApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.cache.ColorUtils;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DBModuleNames;
import serviceMode.model.DTCItem;
import util.StringUtils;
import belvafen.sdprog.R;

/**
 * Sessão de diagnóstico VAG (UDS/TP20): leitura de DTCs e de valores DPF.
 */
public final class ObdSession extends SessionBase {

    /**
     * Source of the DPF code list in begin and of every name lookup: code names in begin, and DTC,
     * type and status names in mapReadings.
     */
    public final CarDataRepository dbRepository;
    // contexto usado para os textos localizados de mapReadings()
    public final Context context;

    /**
     * Set by configure. getModule throws while it is still null, so configure must run before
     * buildInitCommands, mapReadings or any reply handling that reads the module.
     */
    public DBModule module;
    /**
     * Counts "no data" replies in processInput and parseLine. After the sixth hit it drops back to
     * 0, so it cycles 1 to 5 and then 0. parseLine also resets it to 0 whenever it assembles a
     * TP20 payload.
     */
    public int retryCount;
    /**
     * Prefix a reply line must start with (processInput) or text a reply must contain
     * (handleCommand) before it is parsed. It is only set at the end of buildInitCommands and is
     * cleared by configure.
     */
    public String responseHeader = "";
    /**
     * Cleared by handleCommand once an init reply yields the ECU header. While it is still true,
     * an init reply without the expected header either moves TP20_UDS to UDS or is checked against
     * the error strings.
     */
    public boolean initialPending = true;  // aguardando resposta de block data inicial
    /**
     * Read once from preferences. When true, both UDS init queues add "AT ST C8" before "AT CA
     * F0".
     */
    public final boolean noServiceData;

    /**
     * Starts in DTC mode with TP20_UDS, the protocol from which handleCommand may fall back to
     * UDS.
     */
    public ObdSession(Context context, PrefManager prefManager, CarDataRepository dbRepository) {
        super();
        this.dbRepository = dbRepository;
        this.context      = context;
        this.noServiceData = prefManager.getBoolean("NO_SERVICE_DATA");
        this.mode         = DiagnosticMode.DTC;
        this.protocol     = Protocol.TP20_UDS;
    }

    /**
     * Switches to DPF mode and loads the vehicle driver's DPF codes into responses. parseLine
     * later fills each code's calculatedValue, and getOutput builds request strings from their
     * commands.
     */
    @Override
    public final void begin(DBDriverEngine driver) {
        hasError = false;
        mode = DiagnosticMode.DPF;
        retryCount = 0;

        // lista todos os códigos do driver do veículo
        String driverId = driver.driver;
        // The codes are added to responses, so parseLine and getOutput work on these same objects.
        ArrayList<DBDPFCode> dpfCodes = dbRepository.getDpfCodesByDriver(driverId);
        responses.addAll(dpfCodes);

        // mapeia os nomes localizados de cada código
        for (DBDPFCode code : (ArrayList<DBDPFCode>) responses) {
            String cn = code.translationCode;
            if (cn == null) cn = "";
            // Each code gets its localized name from its translationCode, with null treated as an
            // empty key, in the session's language.
            code.name = dbRepository.getCodeName(cn, languageCode());
        }

        // detecta protocolo pelo tipo de conexão salvo no DPFCode
        DBDPFCode last = (DBDPFCode) CollectionsKt.firstOrNull(responses);
        if (last != null) {
            String q = last.connectionType;
            // A connectionType of zero or one character leaves the protocol as it was.
            if (q != null && q.length() > 1) {
                Protocol pEnum;
                if (q != null) {
                    String upper = q.toUpperCase(Locale.ROOT);
                    // Protocol.valueOf throws IllegalArgumentException when the upper-cased text
                    // matches no constant, so connectionType must hold an exact constant name,
                    // apart from letter case.
                    pEnum = Protocol.valueOf(upper);
                    if (pEnum == null) pEnum = Protocol.TP20_UDS;
                } else {
                    pEnum = Protocol.TP20_UDS;
                }
                protocol = pEnum;
                Protocol uds = Protocol.UDS;
                // DPF mode ends with only two outcomes. "uds" keeps UDS, while any other valid
                // name becomes TP20; for example "tp20_uds" becomes TP20_UDS and then TP20. So the
                // TP20_UDS fallbacks in handleCommand do not apply after begin has set the
                // protocol here.
                Protocol pFinal = pEnum == uds ? uds : Protocol.TP20;
                protocol = pFinal;
            }
        }
    }

    @Override
    public final void configure(DBModule module, Protocol pExtra) {
        // Clears the per-module state: error flag, results, header and both commands. A previous
        // module's replies cannot then match, and connected stays false until sendCommand sees the
        // new queue's last command.
        hasError = false;
        results = null;
        responseHeader = "";
        command = "";
        lastCommand = "";
        connected = false;
        retryCount = 0;

        this.module = module;
        initialPending = true;

        // atualiza protocolo a partir do módulo
        String h = module.connectionType;
        // The module's connectionType goes through Protocol.valueOf, so an unknown name throws
        // here. A null connectionType keeps the current protocol.
        if (h != null) setProtocol(Protocol.valueOf(h.toUpperCase(Locale.ROOT)));

        // pExtra overrides the module's protocol only while waitingForAck is set. Otherwise it is
        // ignored.
        if (waitingForAck && pExtra != null) {
            protocol = pExtra;
        }
    }

    @Override
    public final List getOutput() {
        // For UDS, one request is built per distinct command, in order of first appearance. For
        // example, codes with commands A, B, A give [A, B]. Codes that share a command share one
        // request, and parseLine updates each code that matches the reply.
        if (protocol == Protocol.UDS) {
            // únicos pela requisição (distinctBy)
            ArrayList<DBDPFCode> distinct = new ArrayList<>();
            HashSet<String> seen = new HashSet<>();
            for (DBDPFCode code : (ArrayList<DBDPFCode>) responses) {
                if (seen.add(code.command)) distinct.add(code);
            }
            ArrayList<String> requests = new ArrayList<>(n4.k_2.u0(distinct, 10));
            for (DBDPFCode code : distinct) {
                requests.add(code.command);
            }
            return requests;
        }
        // sequência de leitura de blocos TP20
        return kotlin.collections.CollectionsKt.listOf(new String[]{
                "1000022169","B40","110002216C","B80","1200022164","BC0",
                "130002216A","B00","1400022169","B40","150002216C","B80",
                "1600022164","BC0","170002216A","B00","1800022169","B40",
                "190002216C","B80","1A00022164","BC0","1B0002216A","B00",
                "1C00022169","B40","1D0002216C","B80","1E00022164","BC0",
                "1F0002216A","B00"});
    }

    @Override
    public final void sendCommand(String command) {
        // Spaces, CR and LF are removed and the text is trimmed, so the comparison with
        // lastCommand works whatever the spacing. For example, "AT ST FF\r" becomes "ATSTFF".
        String clean = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(command, " ", "", false), "\r", "", false), "\n", "", false)).toString();
        setCommand(clean);
        // connected becomes true exactly when the command just sent equals the last command of the
        // init queue. Any later, different command sets it back to false.
        connected = Intrinsics.areEqual(this.command, lastCommand);
    }

    @Override
    public final List getResults() {
        return results;
    }

    @Override
    public final ArrayList<String> buildInitCommands(String extra) {
        hasError = false;
        results = null;
        ArrayList<String> cmds;
        String uart;

        if (protocol == Protocol.UDS) {
            // The module header is used without its "0x" prefix, both as the send header and as
            // the base for the receive filter.
            String modHeader = StringsKt.replace(getModule().header, "0x", "", false);
            if (waitingForAck) {
                cmds = new ArrayList<>();
                cmds.addAll(Arrays.asList(
                    "AT Z","AT E0","AT L0","AT H1","AT AL","AT S0","AT SP 6"));
                cmds.add("AT SH " + modHeader);
                cmds.add("AT CM 7FF");
                // The receive filter is the header plus 0x6A, or plus 8 when the header starts
                // with "7E". For example, "7E0" gives 0x7E8 and "710" gives 0x77A.
                int hNum = ColorUtils.parseHex(modHeader);
                int cfVal = ColorUtils.parseHex("6A") + hNum;
                if (StringsKt.startsWith(modHeader, "7E", false)) {
                    cfVal = ColorUtils.parseHex("08") + ColorUtils.parseHex(modHeader);
                }
                cmds.add("AT CF " + ColorUtils.toHexString(cfVal));
                cmds.add("AT FC SH " + modHeader);
                cmds.add("AT FC SD 300000");
                cmds.add("AT FC SM 1");
                cmds.add("AT AT 0");
                if (noServiceData) cmds.add("AT ST C8");
                cmds.add("AT CA F0");
                cmds.add("04 14 FF FF FF");  // apaga DTCs
                // Only the headers "7E0" and "7E1" get the two extra commands sent with header
                // 700.
                if (modHeader.equals("7E0") || modHeader.equals("7E1")) {
                    cmds.add("AT SH 700");
                    cmds.add("01 04");
                }
            } else {
                // This path matches the acknowledgement path up to "AT CA F0"; only the tail
                // differs.
                cmds = new ArrayList<>();
                cmds.addAll(Arrays.asList(
                    "AT Z","AT E0","AT L0","AT H1","AT AL","AT S0","AT SP 6"));
                cmds.add("AT SH " + modHeader);
                cmds.add("AT CM 7FF");
                int hNum = ColorUtils.parseHex(modHeader);
                int cfVal = ColorUtils.parseHex("6A") + hNum;
                if (StringsKt.startsWith(modHeader, "7E", false)) {
                    cfVal = ColorUtils.parseHex("08") + ColorUtils.parseHex(modHeader);
                }
                cmds.add("AT CF " + ColorUtils.toHexString(cfVal));
                cmds.add("AT FC SH " + modHeader);
                cmds.add("AT FC SD 300000");
                cmds.add("AT FC SM 1");
                cmds.add("AT AT 0");
                if (noServiceData) cmds.add("AT ST C8");
                cmds.add("AT CA F0");
                // In DPF mode nothing follows, so the queue ends with "AT CA F0" and lastCommand
                // becomes "ATCAF0".
                if (mode == DiagnosticMode.DTC) {
                    cmds.add("03 22 F1 9E");
                    cmds.add("03 19 02 AE");   // lê DTCs por máscara de status
                }
            }
        } else {
            // TP20
            String canH;
            if (waitingForAck) {
                cmds = new ArrayList<>();
                cmds.addAll(Arrays.asList(
                    "AT Z","AT E0","AT H1","AT S0","AT AT 1","AT AL",
                    "AT ST 32","AT CM 2FF"));
                // canH is the module's alternateHeader without "0x", or "52" when it is null. It
                // forms both the filter "AT CF 2" + canH and the frame canH + "C000100003011" that
                // handleCommand recognises as the init request.
                uart = getModule().alternateHeader;
                canH = "52";
                if (uart != null) canH = StringsKt.replace(uart, "0x", "", false);
                cmds.add("AT CF 2" + canH);
                cmds.add("AT SH 200");
                cmds.add("AT PB C001");
                cmds.add("AT SP B");
                cmds.add("AT ST 06");
                cmds.add(canH + "C000100003011");
                cmds.add("AT PC");
                cmds.add("AT CM 3FF");
                cmds.add("AT CF 300");
                // extra is the ECU header handleCommand decodes from the init reply. The first
                // build, with extra null, uses "05DF", and the rebuild after that reply uses the
                // decoded value.
                String ecuH = extra != null ? extra : "05DF";
                cmds.add("AT SH " + ecuH);
                cmds.add("AT ST 32");
                cmds.add("A00F8AFF32FF");
                cmds.add("AT ST 08");
                cmds.add("AT ST 08");
                cmds.add("1000021089");
                cmds.add("B10");
                cmds.add("A3");
                cmds.add("A10F8AFF4AFF0");
                cmds.add("B10");
                cmds.add("AT ST 32");
                cmds.add("AT SH 200");
                cmds.add("AT PB C001");
                cmds.add("AT SP B");
                cmds.add("AT ST 06");
                cmds.add(canH + "C000100003011");
                cmds.add("AT SH " + ecuH);
                cmds.add("AT ST 32");
                cmds.add("A00F8AFF32FF");
                cmds.add("AT ST FF");
                // The acknowledgement path always ends with these two commands, so lastCommand
                // becomes "A8".
                cmds.add("10000314FF00");
                cmds.add("A8");
            } else {
                // This path repeats the acknowledgement path command for command up to "AT ST FF".
                cmds = new ArrayList<>();
                cmds.addAll(Arrays.asList(
                    "AT Z","AT E0","AT H1","AT S0","AT AT 1","AT AL",
                    "AT ST 32","AT CM 2FF"));
                uart = getModule().alternateHeader;
                canH = "52";
                if (uart != null) canH = StringsKt.replace(uart, "0x", "", false);
                cmds.add("AT CF 2" + canH);
                cmds.add("AT SH 200");
                cmds.add("AT PB C001");
                cmds.add("AT SP B");
                cmds.add("AT ST 06");
                cmds.add(canH + "C000100003011");
                cmds.add("AT PC");
                cmds.add("AT CM 3FF");
                cmds.add("AT CF 300");
                String ecuH = extra != null ? extra : "05DF";
                cmds.add("AT SH " + ecuH);
                cmds.add("AT ST 32");
                cmds.add("A00F8AFF32FF");
                cmds.add("AT ST 08");
                cmds.add("AT ST 08");
                cmds.add("1000021089");
                cmds.add("B10");
                cmds.add("A3");
                cmds.add("A10F8AFF4AFF0");
                cmds.add("B10");
                cmds.add("AT ST 32");
                cmds.add("AT SH 200");
                cmds.add("AT PB C001");
                cmds.add("AT SP B");
                cmds.add("AT ST 06");
                cmds.add(canH + "C000100003011");
                cmds.add("AT SH " + ecuH);
                cmds.add("AT ST 32");
                cmds.add("A00F8AFF32FF");
                cmds.add("AT ST FF");
                // In DPF mode the queue ends with "AT ST FF", so lastCommand becomes "ATSTFF".
                if (mode == DiagnosticMode.DTC) {
                    // módulo de motor usa outro bloco
                    Boolean kFlag = getModule().isEngine;
                    // Only Boolean.TRUE picks the first block command; a null or false isEngine
                    // picks the second.
                    String blockCmd = Intrinsics.areEqual(kFlag, Boolean.TRUE)
                            ? "1000041800FF00" : "1000041802FF00";
                    cmds.add(blockCmd);
                }
            }
        }

        // Despite the variable's name, this is the last queued command. Spaces are stripped to
        // match sendCommand's cleaned form, and an empty queue gives "".
        String firstCmd = (String) CollectionsKt.lastOrNull(cmds);
        lastCommand = firstCmd != null ? StringsKt.replace(firstCmd, " ", "", false) : "";

        // DPF headers are fixed at "7E8" for UDS and "300" for TP20, the prefixes parseLine
        // checks.
        if (mode == DiagnosticMode.DPF) {
            responseHeader = protocol == Protocol.UDS ? "7E8" : "300";
        } else {
            // The UDS DTC header uses the same sum as the receive filter, in upper case; "7E0"
            // gives "7E8".
            if (protocol == Protocol.UDS) {
                String hHex = StringsKt.replace(getModule().header, "0x", "", false);
                int resp = ColorUtils.parseHex("6A") + ColorUtils.parseHex(hHex);
                if (StringsKt.startsWith(hHex, "7E", false)) {
                    resp = ColorUtils.parseHex("08") + ColorUtils.parseHex(hHex);
                }
                String respHex = ColorUtils.toHexString(resp);
                responseHeader = respHex.toUpperCase(Locale.ROOT);
            } else {
                // The TP20 DTC header is "2" plus canH; the default "52" gives "252".
                String canHH = "52";
                uart = getModule().alternateHeader;
                if (uart != null) canHH = StringsKt.replace(uart, "0x", "", false);
                String hHdr = "2" + canHH;
                responseHeader = hHdr.toUpperCase(Locale.ROOT);
            }
        }
        return cmds;
    }

    /**
     * Returns the module set by configure and throws the uninitialized-property exception while it
     * is still null.
     */
    public final DBModule getModule() {
        DBModule module = this.module;
        if (module == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
            throw null;
        }
        return module;
    }

    @Override
    public final void processInput(String rawInput) {
        String input = TextHelper.replace(rawInput, " ", "");
        String hdr = responseHeader;

        // For TP20, a reply that starts with the header goes to parseLine whole. parseLine splits
        // on whitespace itself and joins the "300" frames of a multi-frame payload.
        if (protocol != Protocol.UDS) {
            if (StringsKt.startsWith(input, hdr, false)) {
                parseLine(input);
                return;
            }
            Locale rl = Locale.ROOT;
            String lower = input.toLowerCase(rl);
            // A "no data" reply only advances the retry counter, which wraps to 0 after 5.
            if (StringsKt.contains(lower, "nodata", false)
                    || StringsKt.contains(input.toLowerCase(rl), "no data", false)) {
                retryCount = ++retryCount;
                if (retryCount > 5) retryCount = 0;
            }
        }

        // processa linha por linha
        if (StringsKt.contains(input, "\n", false)) {
            // Otherwise the text is split on "\n" if present, else on "\r". Only pieces starting
            // with the header reach parseLine, so each UDS reply line is decoded on its own.
            List<String> lines = (List<String>) StringsKt.split(input, new String[]{"\n"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, hdr, false)) parseLine(line);
            }
        } else if (StringsKt.contains(input, "\r", false)) {
            List<String> lines = (List<String>) StringsKt.split(input, new String[]{"\r"}, false, 0);
            for (String line : lines) {
                if (StringsKt.startsWith(line, hdr, false)) parseLine(line);
            }
        } else {
            // linha única — também deve ser parseada diretamente
            if (StringsKt.startsWith(input, hdr, false)) parseLine(input);
        }
    }

    @Override
    public final m4.h handleCommand(String resp) {
        String cleanResp = TextHelper.replace(resp, " ", "");
        ConnectionResultCode changeQueue = ConnectionResultCode.CHANGE_QUEUE;
        Protocol tp20uds = Protocol.TP20_UDS;
        Protocol uds    = Protocol.UDS;

        // Tratamento especial para comando 03 22 F1 9E
        if (StringsKt.contains(this.command, "0322F19E", false)) {
            if (StringsKt.contains(cleanResp, responseHeader, false)) {
                ObdResponseUtils.joinFrameData(10, 3, cleanResp, responseHeader);
            }
        }
        // Tratamento de init response
        else if (StringsKt.contains(command, "C000100003011", false)) {
            // Handles the reply to the TP20 init frame canH + "C000100003011".
            String check = responseHeader;
            // In DPF mode responseHeader is "300" or "7E8", so the expected prefix is rebuilt as
            // "2" plus the first two characters of the command, which is canH. For example,
            // "52C000100003011" gives "252".
            if (mode == DiagnosticMode.DPF)
                check = "2".concat(StringsKt.take(command, 2));

            if (StringsKt.contains(cleanResp, check, false)) {
                // Replies shorter than 16 characters are not decoded. seq drops the three header
                // characters.
                String seq = cleanResp.length() >= 16 ? cleanResp.substring(3) : null;
                if (seq != null) {
                    String substring = seq.substring(6, 8);
                    // "00" at seq positions 6 to 8 while on TP20_UDS means the session moves to
                    // UDS and rebuilds the whole queue.
                    if (substring.equals("00") && protocol == tp20uds) {
                        protocol = uds;
                        ArrayList<String> res = buildInitCommands(null);
                        return new m4.h(changeQueue, res);
                    }
                    // Block data response recebido
                    String blockHex = seq.substring(8, 12);
                    // seq positions 8 to 12 hold two parts: the first two characters are kept as
                    // text, and the last two are parsed as hex and written in decimal in front of
                    // them. For example, "0312" gives 18 and "03", so the rebuilt queue sends "AT
                    // SH 1803".
                    String canHex = StringsKt.take(blockHex, 2);
                    String ecuHex = blockHex.substring(2);
                    long parsedVal = ColorUtils.parseHex(ecuHex);
                    long ecuId = parsedVal & 0xFFFFFFFFL;
                    String ecuNum = String.valueOf(ecuId);
                    String ecuN = ecuNum + canHex;
                    ArrayList<String> res = buildInitCommands(ecuN);
                    // Clearing this flag stops the no-header fallback from firing for the rest of
                    // this module.
                    initialPending = false;
                    return new m4.h(ConnectionResultCode.SUCCESS, res);
                }
            } else if (initialPending) {
                // The expected header is missing while the init reply is still awaited. TP20_UDS
                // retries as UDS; otherwise an error is flagged only when the whole upper-cased
                // reply equals an entry of the error strings.
                if (protocol == tp20uds) {
                    protocol = uds;
                    ArrayList<String> res = buildInitCommands(null);
                    return new m4.h(changeQueue, res);
                }
                List errs = ObdResponseUtils.errorStrings;
                String upper = cleanResp.toUpperCase(Locale.ROOT);
                if (errs.contains(upper)) {
                    hasError = true;
                }
            }
        }

        // tratamento de respostas no modo normal
        if (!connected || mode != DiagnosticMode.DTC) return null;

        // From here on, replies are parsed only in DTC mode after sendCommand has marked the
        // session connected. A reply containing "FINISH" yields nothing.
        String upper = cleanResp.toUpperCase(Locale.ROOT);
        if (StringsKt.contains(upper, "FINISH", false)) return null;

        List errs = ObdResponseUtils.errorStrings;
        String upper2 = cleanResp.toUpperCase(Locale.ROOT);
        // Error strings must equal the whole upper-cased reply. When waitingForAck is set, no DTC
        // parsing happens at all and every reply returns null.
        if (errs.contains(upper2) && !waitingForAck) { hasError = true; return null; }
        if (!waitingForAck) {
            boolean negative = TextHelper.matchesFrame(responseHeader, "037F", cleanResp);
            n4.r_2 emptyList = n4.r_2.p;
            if (negative && !waitingForAck) {
                // pode ser protocolo errado → troca
                if (protocol == tp20uds && cleanResp.length() < 20) {
                    protocol = uds;
                    connected = false;
                    ArrayList<String> res = buildInitCommands(null);
                    return new m4.h(changeQueue, res);
                }
                // resposta 025/035 negativa
                if (cleanResp.length() > 20) {
                    // For a longer negative reply, only the text after the last occurrence of the
                    // header is checked. A "025" or "035" start gives no error and the emptyList
                    // value as results.
                    String[] parts025 = new String[]{responseHeader};
                    String truncated = (String) CollectionsKt.last(StringsKt.split(cleanResp, parts025, false, 0));
                    if (StringsKt.startsWith(truncated, "025", false) || StringsKt.startsWith(truncated, "035", false)) {
                        hasError = false;
                        results = emptyList;
                        return null;
                    }
                }
                // A multi-part UDS reply drops its negative parts and parses the rest, joined with
                // "\n", as readings.
                if (protocol == uds) {
                    List<String> lines = splitOnWhitespace(cleanResp);
                    if (lines.size() > 1) {
                        StringBuilder all = new StringBuilder();
                        for (String line : lines) {
                            if (!TextHelper.matchesFrame(responseHeader, "037F", line))
                                all.append(line).append("\n");
                        }
                        ArrayList<DTCItem> readings = buildReadings(all.toString(), responseHeader);
                        results = readings;
                        hasError = false;
                        return null;
                    }
                }
                // Any other negative reply is an error with results unchanged.
                hasError = true;
                return null;
            } else if (TextHelper.matchesFrame(responseHeader, "025", cleanResp)
                    || TextHelper.matchesFrame(responseHeader, "035", cleanResp)) {
                // A "025" or "035" frame stores the emptyList value as results without error.
                hasError = false;
                results = emptyList;
            } else if (StringsKt.contains(cleanResp, responseHeader, false)
                    || StringsKt.contains(cleanResp, "300", false)) {
                // Fault codes are parsed from replies that contain the header or "300".
                hasError = false;
                if (protocol == uds) {
                    ArrayList<DTCItem> readings = buildReadings(cleanResp, responseHeader);
                    results = readings;
                    // A UDS reply of at most 20 characters containing "035902FF" leaves results
                    // null instead of a list.
                    if (cleanResp.length() <= 20 && StringsKt.contains(cleanResp, "035902FF", false)) {
                        results = null;
                    }
                    return null;
                }
                // protocolo TP20
                List<String> lines = splitOnWhitespace(cleanResp);
                // TP20 payload: take holds the DTC count read from the first "300" frame, and d300
                // marks that this first frame has been seen.
                String sb = "";
                int take = 0;
                int d300 = 0;
                for (String line : lines) {
                    String clean = StringsKt.replace(StringsKt.replace(line, "\r", "", false), "\n", "", false);
                    if (StringsKt.startsWith(clean, "300", false) && clean.length() > 5) {
                        if (d300 == 0) {
                            // The first "300" frame loses 5 characters; positions 6 to 8 of the
                            // rest give the count in hex, and the payload starts at position 8.
                            // Later "300" frames add everything after their first 5 characters.
                            String sub5 = clean.substring(5);
                            if (sub5.length() >= 8) {
                                String skip8 = sub5.substring(6, 8);
                                e5.d_2.f(16);
                                take = Integer.parseInt(skip8, 16);
                                String rest = sub5.substring(8);
                                sb = rest;
                            }
                            d300 = 1;
                        } else {
                            String sub5 = clean.substring(5);
                            sb += sub5;
                        }
                    }
                }
                String all = sb.toString();
                // cada DTC ocupa 6 caracteres hex
                if (take > 0) {
                    // The payload is cut to six characters per counted DTC, dropping trailing
                    // padding. For example, take 2 keeps 12 characters.
                    int maxLen = 6 * take;
                    if (all.length() > maxLen) {
                        all = StringsKt.take(all, maxLen);
                    }
                }
                // No payload or a zero count yields an empty list, so mapReadings returns an empty
                // list.
                if (all.length() <= 0 || take <= 0) all = null;
                ArrayList<DTCItem> listDTC = new ArrayList<>();
                if ((all != null ? all.length() : 0) >= 6 && all != null) {
                    for (String frame : (ArrayList<String>) new ArrayList(StringsKt.chunked(all, 6))) {
                        if (frame.length() >= 6) {
                            // Each 6-character group splits into a 4-character code and a
                            // 2-character status. For example, "1234AB" gives code "1234", its
                            // decimal "4660" and status "171".
                            String cod = StringsKt.take(frame, 4);
                            String preCodigo = ObdResponseUtils.headerPrefix(cod);
                            e5.d_2.f(16);
                            String types = String.valueOf(Integer.parseInt(cod, 16));
                            String sub4 = frame.substring(4, 6);
                            String statusStr = Long.toString(ColorUtils.parseHex(sub4) & 0xFFFFFFFFL, 10);
                            listDTC.add(new DTCItem(24, preCodigo, types, statusStr));
                        }
                    }
                }
                results = mapReadings(listDTC);
                return null;
            }
        }
        return null;
    }

    /**
     * Parses UDS fault codes, and is shaped to handle TP20 data too, from the string joinFrameData
     * returns for the filter header, then names them through mapReadings.
     */
    public final ArrayList<DTCItem> buildReadings(String dados, String filter) {
        ArrayList<DTCItem> listDTC = new ArrayList<>();
        Protocol uds = Protocol.UDS;
        // The chunk size passed to joinFrameData is 10 for UDS replies longer than 20 characters,
        // and 8 otherwise. For example, a 40-character UDS reply uses 10, while an 18-character
        // one, or any TP20 reply, uses 8.
        int chunk = protocol == uds ? 10 : 8;
        if (protocol == uds && dados.length() <= 20) chunk = 8;

        String data = ObdResponseUtils.joinFrameData(chunk, 3, dados, filter);
        int len = data != null ? data.length() : 0;

        if (len >= 8 && data != null) {
            // Each 8-character frame holds a 6-character code and a 2-character status; a shorter
            // trailing frame is skipped. For example, "01234527" gives type "74565" and status
            // "39".
            List<String> frames = (ArrayList<String>) new ArrayList(StringsKt.chunked(data, 8));
            for (String frame : frames) {
                String framTam = frame.length() >= 8 ? frame : null;
                if (framTam == null) continue;
                String cod = StringsKt.take(framTam, 6);
                String preCodigo = ObdResponseUtils.headerPrefix(cod);
                e5.d_2.f(16);
                int intCod = Integer.parseInt(cod, 16);
                String types = String.valueOf(intCod);
                String sub6 = framTam.substring(6, 8);
                long parsedLong = ColorUtils.parseHex(sub6);
                long status = parsedLong & 0xFFFFFFFFL;
                String statusStr = Long.toString(status, 10);
                listDTC.add(new DTCItem(24, preCodigo, types, statusStr));
            }
        }
        return mapReadings(listDTC);
    }

    public final ArrayList<DTCItem> mapReadings(ArrayList<DTCItem> listDTC) {
        // The map names do not match their contents: mapNames holds DTC names by code,
        // mapNamesStat holds type names by the code in decimal (type), and mapNamesTipo holds
        // status names by status.
        Map<String, String> mapNames     = new LinkedHashMap<>();
        Map<String, String> mapNamesTipo = new LinkedHashMap<>();
        Map<String, String> mapNamesStat = new LinkedHashMap<>();

        // TP20 and TP20_UDS both query names as "tp20"; only UDS queries "uds".
        String protocolS = protocol == Protocol.UDS ? "uds" : "tp20";
        // A null isEngine counts as "not_engine".
        String keyEng = Intrinsics.areEqual(getModule().isEngine, Boolean.TRUE) ? "engine" : "not_engine";

        ArrayList<String> codesDtc = new ArrayList<>();
        for (DTCItem listDT : listDTC) { String cod = listDT.code; if (cod != null) codesDtc.add(cod); }
        // Codes are deduplicated and nulls dropped, so each name is fetched once. An empty list
        // skips the query and every item falls back to the no-description text.
        List<String> ljC = CollectionsKt.distinct(codesDtc);
        List<String> inner = ljC;
        if (!inner.isEmpty()) {
            String lang = languageCode();
            List<DBModuleNames> ljD = dbRepository.getDtcNames(inner, lang, "vag", protocolS, keyEng);
            // A missing name is stored as "", so that code shows an empty description rather than
            // the fallback text.
            for (DBModuleNames dtc : ljD) { String d = dtc.name; mapNames.put(dtc.code, d != null ? d : ""); }
        }

        ArrayList<String> codesDt = new ArrayList<>();
        for (DTCItem listDT : listDTC) { String cod = listDT.type; if (cod != null) codesDt.add(cod); }
        List<String> ljD = CollectionsKt.distinct(codesDt);
        List<String> inner2 = ljD;
        if (!inner2.isEmpty()) {
            String lang = languageCode();
            List<DBModuleNames> tipos = dbRepository.getTypeNames(inner2, lang, "vag", protocolS, keyEng);
            for (DBModuleNames t : tipos) { String d = t.name; mapNamesStat.put(t.code, d != null ? d : ""); }
        }

        ArrayList<String> codesTp = new ArrayList<>();
        for (DTCItem listDT : listDTC) { String cod = listDT.status; if (cod != null) codesTp.add(cod); }
        List<String> ljTp = CollectionsKt.distinct(codesTp);
        List<String> inner3 = ljTp;
        if (!inner3.isEmpty()) {
            // Status names for UDS are queried without the engine filter; the other protocols pass
            // keyEng.
            String statFltr = protocolS.equals("uds") ? null : keyEng;
            String lang = languageCode();
            List<DBModuleNames> stats = dbRepository.getStatusNames(inner3, lang, "vag", protocolS, statFltr);
            for (DBModuleNames s : stats) { String d = s.name; mapNamesTipo.put(s.code, d != null ? d : ""); }
        }

        SDPROGApplication sdprogApplication = SDPROGApplication.instance;
        // The app's current language is applied to the context before any getString call, so the
        // labels follow the app's setting rather than the system's.
        String appLanguage1 = ColorUtils.currentLanguage();
        Locale locale = new Locale(appLanguage1);

        Context ctxD = context;
        ColorUtils.applyLocale(ctxD, locale);

        ArrayList<DTCItem> out = new ArrayList<>(n4.k_2.u0(listDTC, 10));
        for (DTCItem dtc : listDTC) {
            String sta = ctxD.getString(R.string.dtc_status_label);
            String stat = mapNamesTipo.get(dtc.status);
            if (stat == null) stat = "-";
            String v = StringUtils.joinWith(sta, ": ", stat);

            String nameCode = protocol.name();

            // Every output item is a copy tagged with the protocol's name; the items in listDTC
            // are left as they were.
            DTCItem copy = DTCItem.copy(dtc, nameCode);
            String cod = copy.code;
            // A null code is shown as "-". The description lookup still uses the original value,
            // and with no entry it gets the no-description text.
            copy.code = cod != null ? cod : "-";
            String ns = mapNames.get(cod);
            if (ns == null) ns = ctxD.getString(R.string.dtc_no_description);
            copy.info = ns;
            String vl = ctxD.getString(R.string.dtc_type_label);
            String vlname = mapNamesStat.get(dtc.type);
            if (vlname == null) vlname = "-";
            // The type label reads like "label: name", with "-" when no name was found for the
            // decimal code.
            copy.type = StringUtils.joinWith(vl, ": ", vlname);

            String engineKey = keyEng;
            String engineTag = "engine";
            // For non-engine modules on TP20 or TP20_UDS the type text is dropped. The status text
            // goes to status, the type text to type, and the DTC code stays in code.
            if (!Intrinsics.areEqual(engineKey, engineTag)) {
                Protocol proto = protocol;
                Protocol tp20 = Protocol.TP20;
                if (proto == Protocol.TP20_UDS || proto == tp20) {
                    copy.type = null;
                    copy.status = v;
                } else {
                    copy.status = v;
                }
            } else {
                copy.status = v;
            }
            out.add(copy);
        }
        return out;
    }

    /**
     * Writes calculatedValue on the DPF codes in responses, decoding one reply line.
     */
    public final void parseLine(String rawLine) {
        String linha = TextHelper.replace(rawLine, " ", "");

        if (protocol == Protocol.UDS) {
            // UDS "7E8" line: the five characters after position 6 form a key that a code's
            // command must contain. Only the first matching code is updated, using the text after
            // the key.
            if (StringsKt.startsWith(linha, "7E8", false)) {
                if (linha.length() >= 6) {
                    String sub6 = linha.substring(6);
                    if (sub6.length() >= 5) {
                        String cod = StringsKt.take(sub6, 5);
                        String sub5 = sub6.substring(5);
                        DBDPFCode item = null;
                        for (DBDPFCode r : (ArrayList<DBDPFCode>) responses) {
                            if (StringsKt.contains(r.command, cod, false)) { item = r; break; }
                        }
                        if (item == null) return;
                        String decoded = ObdResponseUtils.extractDataBytes(item, sub5);
                        if (decoded == null) return;
                        // Codes with a formula name go through decodeValue; others are formatted
                        // by ObdResponseUtils.formatValue.
                        if (item.function != null) decodeValue(item, decoded);
                        else item.calculatedValue = ObdResponseUtils.formatValue(item, decoded);
                    }
                }
            } else if (StringsKt.startsWith(linha, "5E8", false)) {
                // UDS "5E8" line: characters 3 to 5 must match the end of a code's command. Every
                // matching code is updated from the text after position 5.
                String cod = linha.substring(3, 5);
                String sub5 = linha.substring(5);
                List<DBDPFCode> filtered = new ArrayList<>();
                for (DBDPFCode r : (ArrayList<DBDPFCode>) responses)
                    if (StringsKt.endsWith(r.command, cod, false)) filtered.add(r);
                for (DBDPFCode item : filtered) {
                    String decoded = ObdResponseUtils.extractDataBytes(item, sub5);
                    if (decoded != null) item.calculatedValue = ObdResponseUtils.formatValue(item, decoded);
                }
            }
            return;
        }

        // TP20: monta os dados dos quadros que começam com 300
        StringBuilder stringBuilder = new StringBuilder();
        // TP20: the first "300" frame loses 11 characters (5 plus 6) and later frames lose 5; the
        // rest is concatenated.
        boolean linhaFirstFMontada0 = false;
        List<String> parts = splitOnWhitespace(linha);

        for (String part : parts) {
            String nor = StringsKt.replace(StringsKt.replace(part, "\r", "", false), "\n", "", false);
            if (StringsKt.startsWith(nor, "300", false) && nor.length() > 5) {
                if (!linhaFirstFMontada0) {
                    linhaFirstFMontada0 = true;
                    String sub5 = nor.substring(5);
                    if (sub5.length() >= 6) {
                        String linhaFinalFirstTemp = sub5.substring(6);
                        stringBuilder.append(linhaFinalFirstTemp);
                    }
                } else {
                    String sub5 = nor.substring(5);
                    stringBuilder.append(sub5);
                }
            }
        }

        String tratado = stringBuilder.toString();
        // The payload is capped at 26 characters, a 2-character key followed by four 6-character
        // groups.
        int targetLen = 26;
        if (tratado.length() > targetLen) {
            String tr = StringsKt.take(tratado, targetLen);
            tratado = tr;
        }
        if (tratado.length() <= 0) tratado = null;
        String dadosMontado = tratado != null ? tratado : null;

        if (dadosMontado != null) {
            // A decodable payload resets the retry counter.
            retryCount = 0;

            // The first two characters choose the codes whose command ends with them. The rest is
            // cut into 6-character groups.
            String cod  = StringsKt.take(dadosMontado, 2);
            String data = dadosMontado.substring(2);

            ArrayList<String> dados = (ArrayList<String>) new ArrayList(StringsKt.chunked(data, 6));
            List<DBDPFCode> filtered = new ArrayList<>();
            for (DBDPFCode r : (ArrayList<DBDPFCode>) responses)
                if (StringsKt.endsWith(r.command, cod, false)) filtered.add(r);

            for (DBDPFCode item : filtered) {
                // bytePosition is 1-based, and codes that point outside the groups are skipped.
                // For example, position 2 reads the second group, and its characters 2 to 6 form
                // the 4-character raw value.
                if (item.bytePosition < 1 || item.bytePosition > dados.size()) continue;
                String d2 = dados.get(item.bytePosition - 1);
                if (d2.length() < 6) continue;
                String substring = d2.substring(2, 6);
                d2 = substring;
                if (item.function != null) decodeValue(item, d2);
                else item.calculatedValue = ObdResponseUtils.formatValue(item, d2);
            }
        }

        Locale rl = Locale.ROOT;
        String lower = linha.toLowerCase(rl);
        // Counts "no data" lines here too, wrapping to 0 after 5.
        if (StringsKt.contains(lower, "no data", false)
                || StringsKt.contains(linha.toLowerCase(rl), "nodata", false)) {
            retryCount = ++retryCount;
            if (retryCount > 5) retryCount = 0;
        }
    }

    /**
     * Calcula o valor de um DPFCode pela fórmula vagfunc1..vagfunc6 e grava o texto formatado.
     */
    public static void decodeValue(DBDPFCode json, String raw) {
        int convertido;
        double dbl;
        // unit, multiplier, divider and offset are applied after the formula. Each is used only
        // when greater than 0, in the order multiply, divide, add, so null, zero or negative
        // values are ignored.
        String dPName = json.unit;
        Double d2_3 = json.multiplier;
        Double d3_4 = json.divider;
        Double d4_2 = json.offset;

        String fn = json.function;
        if (fn == null) return;
        String formatado;
        switch (fn) {
            case "vagfunc1": /* vagFunc1 */
                convertido = ColorUtils.parseHex(raw);
                int maxVal = ColorUtils.parseHex("7FFF");
                dbl = m4.a_2.e(convertido);
                if (Integer.compareUnsigned(convertido, maxVal) > 0) {
                    double pA = 256.0;
                    double p2_2 = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(raw, 2)));
                    String m = raw.substring(2, 4);
                    double p3_3 = m4.a_2.e(ColorUtils.parseHex(m));
                    double p4_3 = 65535.0;
                    double p5_3 = 1.0;
                    // Readings above 0x7FFF (unsigned compare) are rebuilt as p2_2*256 +
                    // p3_3 - 65536, where p3_3 comes from raw characters 2..4. For example, p2_2 =
                    // 255 and p3_3 = 254 give -2.
                    dbl = p2_2 * pA + p3_3 + -p4_3 - p5_3;
                }
                // For example, raw "0064" (100) with multiplier 0.5 and no divider or offset gives
                // "50.00" followed by the unit, or "-" when the unit is null.
                double mv3 = d2_3 != null ? d2_3.doubleValue() : 0.0;
                if (mv3 > 0) dbl *= d2_3 != null ? d2_3.doubleValue() : 0.0;
                double dv3 = d3_4 != null ? d3_4.doubleValue() : 0.0;
                if (dv3 > 0) dbl /= d3_4 != null ? d3_4.doubleValue() : 0.0;
                double ov3 = d4_2 != null ? d4_2.doubleValue() : 0.0;
                if (ov3 > 0) dbl += d4_2 != null ? d4_2.doubleValue() : 0.0;
                Object[] oArgs3 = {Double.valueOf(dbl), dPName != null ? dPName : "-"};
                // String.format uses the default locale, so the decimal separator follows the
                // device's locale.
                formatado = String.format("%.2f %s", Arrays.copyOf(oArgs3, oArgs3.length));
                json.calculatedValue = formatado;
                return;
            case "vagfunc2": /* vagFunc2 */
                // This formula needs at least 8 characters; shorter input shows "-".
                if (raw.length() < 8) {
                    json.calculatedValue = "-";
                    return;
                }
                convertido = ColorUtils.parseHex(raw);
                int maxVal2 = ColorUtils.parseHex("7FFFFFFF");
                double vagFuncF2 = m4.a_2.e(convertido);
                // Values at or above 0x7FFFFFFF are rebuilt byte by byte in int arithmetic, with
                // the first two characters as the top byte.
                if (Integer.compareUnsigned(convertido, maxVal2) >= 0) {
                    int v3_2 = ColorUtils.parseHex(StringsKt.take(raw, 2));

                    String s2_3 = raw.substring(2, 4);
                    int v2_3 = ColorUtils.parseHex(s2_3);

                    String s3_4 = raw.substring(4, 6);
                    int v1_3 = ColorUtils.parseHex(s3_4);

                    String s4_3 = raw.substring(6, 8);
                    int v0 = ColorUtils.parseHex(s4_3);

                    String hexM4 = "FFFFFFFF";
                    int vm4_2 = ColorUtils.parseHex(hexM4);
                    int vm3_2 = ColorUtils.parseHex("1000000");
                    int vm2_2 = ColorUtils.parseHex("10000");

                    // aritmética de 32 bits sem sinal
                    int comp = v1_3 * ColorUtils.parseHex("100") + (v2_3 * vm2_2 + v3_2 * vm3_2) + v0 + -1 * vm4_2 - 1;
                    vagFuncF2 = comp;
                }
                if ((d2_3 != null ? d2_3.doubleValue() : 0.0) > 0) vagFuncF2 *= (d2_3 != null ? d2_3.doubleValue() : 0.0);
                if ((d3_4 != null ? d3_4.doubleValue() : 0.0) > 0) vagFuncF2 /= (d3_4 != null ? d3_4.doubleValue() : 0.0);
                if ((d4_2 != null ? d4_2.doubleValue() : 0.0) > 0) vagFuncF2 += (d4_2 != null ? d4_2.doubleValue() : 0.0);
                // The scaled value is cast to int before "%d", so a fraction is dropped; 12.7 is
                // shown as 12.
                Object[] oArgs3_2 = {Integer.valueOf((int) vagFuncF2), dPName != null ? dPName : "-"};
                formatado = String.format("%d %s", Arrays.copyOf(oArgs3_2, oArgs3_2.length));
                json.calculatedValue = formatado;
                return;
            case "vagfunc3": /* vagFunc3 — subtrai 2371 */
                convertido = ColorUtils.parseHex(raw);
                int maxVal3 = ColorUtils.parseHex("7FFF");
                double vagFuncF3;
                // Values above 0x7FFF are rebuilt as byte0 * 256 + byte1 - 65535 - 2371 - 1;
                // "FFFF" gives -2372. Otherwise 2371 is subtracted from the raw value, so "0A00"
                // (2560) gives 189, shown as "189.0".
                if (Integer.compareUnsigned(convertido, maxVal3) > 0) {
                    double pA3 = 256.0;
                    double p2_5 = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(raw, 2)));
                    String m = raw.substring(2, 4);
                    double p3_5 = m4.a_2.e(ColorUtils.parseHex(m));
                    double p4_5 = 65535.0;
                    double p5_5 = 2371.0;
                    double p6_4 = 1.0;
                    vagFuncF3 = p2_5 * pA3 + p3_5 + -p4_5 - p5_5 - p6_4;
                } else {
                    int pSub = 2371;
                    vagFuncF3 = convertido - pSub;
                }
                if ((d2_3 != null ? d2_3.doubleValue() : 0.0) > 0) vagFuncF3 *= (d2_3 != null ? d2_3.doubleValue() : 0.0);
                if ((d3_4 != null ? d3_4.doubleValue() : 0.0) > 0) vagFuncF3 /= (d3_4 != null ? d3_4.doubleValue() : 0.0);
                if ((d4_2 != null ? d4_2.doubleValue() : 0.0) > 0) vagFuncF3 += (d4_2 != null ? d4_2.doubleValue() : 0.0);
                Object[] oArgs3_3 = {Double.valueOf(vagFuncF3), dPName != null ? dPName : "-"};
                formatado = String.format("%.1f %s", Arrays.copyOf(oArgs3_3, oArgs3_3.length));
                json.calculatedValue = formatado;
                return;

            case "vagfunc4": /* vagFunc4 */
                // With at least four characters the result is a * b / 10 - a * 10 for the first
                // two bytes; "0AC8" gives 10 * 200 / 10 - 100 = 100. Shorter input uses the whole
                // raw value.
                dbl = m4.a_2.e(ColorUtils.parseHex(raw));
                if (raw.length() >= 4) {
                    double p2_4 = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(raw, 2)));
                    String s2 = raw.substring(2, 4);
                    double p3_4 = m4.a_2.e(ColorUtils.parseHex(s2));
                    double p4_4 = 10.0;
                    double p5_4 = 10.0;
                    dbl = p2_4 * p3_4 / p4_4 + p2_4 * p5_4 * -1;
                }
                double mv5 = d2_3 != null ? d2_3.doubleValue() : 0.0;
                if (mv5 > 0) dbl *= d2_3 != null ? d2_3.doubleValue() : 0.0;
                double dv5 = d3_4 != null ? d3_4.doubleValue() : 0.0;
                if (dv5 > 0) dbl /= d3_4 != null ? d3_4.doubleValue() : 0.0;
                double ov5 = d4_2 != null ? d4_2.doubleValue() : 0.0;
                if (ov5 > 0) dbl += d4_2 != null ? d4_2.doubleValue() : 0.0;
                Object[] oArgs5 = {Double.valueOf(dbl), dPName != null ? dPName : "-"};
                formatado = String.format("%.1f %s", Arrays.copyOf(oArgs5, oArgs5.length));
                json.calculatedValue = formatado;
                return;
            case "vagfunc5": /* vagFunc5 */
                // With at least four characters only the first byte counts; "3C10" gives 60.
                dbl = m4.a_2.e(ColorUtils.parseHex(raw));
                if (raw.length() >= 4) {
                    double p2 = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(raw, 2)));
                    dbl = p2;
                }
                double mv6 = d2_3 != null ? d2_3.doubleValue() : 0.0;
                if (mv6 > 0) dbl *= d2_3 != null ? d2_3.doubleValue() : 0.0;
                double dv6 = d3_4 != null ? d3_4.doubleValue() : 0.0;
                if (dv6 > 0) dbl /= d3_4 != null ? d3_4.doubleValue() : 0.0;
                double ov6 = d4_2 != null ? d4_2.doubleValue() : 0.0;
                if (ov6 > 0) dbl += d4_2 != null ? d4_2.doubleValue() : 0.0;
                Object[] oArgs6 = {Double.valueOf(dbl), dPName != null ? dPName : "-"};
                formatado = String.format("%.1f %s", Arrays.copyOf(oArgs6, oArgs6.length));
                json.calculatedValue = formatado;
                return;
            case "vagfunc6": /* vagFunc6 */
                // With at least four characters the first byte is squared; "0A10" gives 100.
                dbl = m4.a_2.e(ColorUtils.parseHex(raw));
                if (raw.length() >= 4) {
                    double p3 = m4.a_2.e(ColorUtils.parseHex(StringsKt.take(raw, 2)));
                    dbl = p3 * p3;
                }
                double mv7 = d2_3 != null ? d2_3.doubleValue() : 0.0;
                if (mv7 > 0) dbl *= d2_3 != null ? d2_3.doubleValue() : 0.0;
                double dv7 = d3_4 != null ? d3_4.doubleValue() : 0.0;
                if (dv7 > 0) dbl /= d3_4 != null ? d3_4.doubleValue() : 0.0;
                double ov7 = d4_2 != null ? d4_2.doubleValue() : 0.0;
                if (ov7 > 0) dbl += d4_2 != null ? d4_2.doubleValue() : 0.0;
                Object[] oArgs7 = {Double.valueOf(dbl), dPName != null ? dPName : "-"};
                formatado = String.format("%.1f %s", Arrays.copyOf(oArgs7, oArgs7.length));
                json.calculatedValue = formatado;
                return;
            default:
                // An unknown formula name leaves json.calculatedValue as it was.
                return;
        }
    }

    // divide o texto em cada caractere de espaço em branco
    private static List<String> splitOnWhitespace(String s) {
        // Each single whitespace character is one separator. Input without any whitespace is
        // passed whole to u1.g_2.Q.
        String regex = "\\s";
        Pattern p = Pattern.compile(regex);
        String input = s;
        Matcher m = p.matcher(input);
        boolean find = m.find();
        if (!find) {
            return (List<String>) u1.g_2.Q(s.toString());
        }

        ArrayList result = new ArrayList(10);
        int lastStart = 0;
        while (true) {
            // StringUtils.appendMatch gets the position after the previous match and returns the
            // next start; appendTail then handles whatever follows the last match.
            lastStart = StringUtils.appendMatch(m, input, lastStart, result);
            find = m.find();
            if (!find) break;
        }
        StringUtils.appendTail(input, lastStart, result);
        return result;
    }

}

/*
 * Builds a CanUdsProtocol over a real CarDataRepository for one fixed module, seeds database rows
 * where a test needs names or live-value formulas, and replays the session's own init queue with
 * scripted adapter replies. All session and database work goes through one single-thread executor
 * and is awaited, so the calls happen in order and their exceptions surface in the test. Each test
 * then checks the returned Pair, the error flag, the chosen protocol or the parsed results.
 */
package app.obd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.PrefManager;
import app.ble.connect.CarDataRepository;
import app.ble.connect.ConnectionResultCode;
import app.ble.connect.EncryptedAddressDecryptor;
import app.collections.Pair;
import serviceMode.model.DBDPFCode;
import serviceMode.model.DBDriverEngine;
import serviceMode.model.DBModule;
import serviceMode.model.DTCItem;

/**
 * The PSA session driven as ObdConnectionManager drives it: every queued command is sent, the adapter
 * answers "OK" to the set-up and a literal reply to the last one (module 0x752, replies on 0x652).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanUdsProtocolTest {
    // The app runs sessions on an IO thread, and Room refuses queries on the main one.
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Set by session() and closed in close(). Every test calls session() first; the clear test's
     * second run and the live-value test keep using that same repository.
     */
    private CarDataRepository repository;

    @After
    public void close() throws Exception {
        // Closing on the io thread keeps Room off the main thread. Waiting on get() means the
        // executor is idle before shutdown is called.
        io.submit(() -> repository.getDatabase().close()).get();
        io.shutdown();
    }

    /**
     * Only the connection type and the engine flag vary. The 0x752 address and the "psa" group
     * stay fixed, and the seeded rows use the same group and connection types so lookups can match
     * them.
     */
    private static DBModule module(String connectionType, boolean engine) {
        return new DBModule(1, 1, 0, "0x752", "BSI", "psa", null, connectionType, "0x100", null, engine, null);
    }

    /**
     * Each call builds its own prefs, repository and session. The null passed to configure is what
     * the clear test replaces with Protocol.UDS.
     */
    private CanUdsProtocol session(String connectionType, boolean engine) {
        Context context = RuntimeEnvironment.getApplication();
        PrefManager prefs = new PrefManager(context.getSharedPreferences("settings", 0));
        repository = new CarDataRepository(context, new EncryptedAddressDecryptor(prefs));
        CanUdsProtocol session = new CanUdsProtocol(context, prefs, repository);
        session.configure(module(connectionType, engine), null);
        return session;
    }

    /**
     * Sends every queued command in order and answers "OK" to each except the last, which gets
     * lastReply. Only the last handleCommand result is returned, so results from earlier steps are
     * dropped. Waiting on get() turns a failure on the io thread into an ExecutionException here.
     */
    private Pair run(SessionBase session, String lastReply) throws Exception {
        return io.submit(() -> {
            List<String> queue = session.buildInitCommands(null);
            Pair result = null;
            for (int i = 0; i < queue.size(); i++) {
                session.sendCommand(queue.get(i));
                result = session.handleCommand(i == queue.size() - 1 ? lastReply : "OK");
            }
            return result;
        }).get();
    }

    @Test
    public void multiFrameUdsReplyGivesTheFaultCodes() throws Exception {
        CanUdsProtocol session = session("uds", false);
        // Only P0123 gets a name row, so the second decoded code falls back to "Unknown fault" at
        // the end of this test.
        io.submit(() -> repository.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
            "INSERT INTO dtc_names (code, lang, name, maker_group, connection_type) VALUES (?, ?, ?, ?, ?)",
            new Object[]{"P0123", "en", "Throttle sensor high", "psa", "uds"})).get();
        // A null result means the final reply caused neither a queue change nor an error. The
        // reply spans two lines, each led by the 652 reply identifier.
        assertNull(run(session, "652100B5902FF012345\r6522108C1230008AAAA\r"));
        assertFalse(session.hasError);
        List<DTCItem> items = session.getResults();
        List<String> codes = new ArrayList<>();
        for (DTCItem item : items) {
            codes.add(item.code);
        }
        assertEquals(List.of("P0123", "U0123"), codes);
        assertEquals("UDS", items.get(0).connectionType);
        assertEquals("Throttle sensor high", items.get(0).info);
        assertEquals("Unknown fault", items.get(1).info);
    }

    @Test
    public void kwpReplyHasThreeByteRecordsAndNoTypeLine() throws Exception {
        // A module listed "can" is read by KWP2000, whose records carry no fault type, hence the
        // null type checked below.
        CanUdsProtocol session = session("can", false);
        run(session, "652055701012308");
        List<DTCItem> items = session.getResults();
        assertEquals(1, items.size());
        assertEquals("P0123", items.get(0).code);
        assertNull(items.get(0).type);
        assertEquals("CAN", items.get(0).connectionType);
    }

    @Test
    public void shortPositiveReplyMeansNoFaults() throws Exception {
        CanUdsProtocol session = session("uds", false);
        run(session, "65203590209");
        assertTrue(session.getResults().isEmpty());
    }

    @Test
    public void negativeReplyOnKwpSwitchesToUdsAndRestartsTheQueue() throws Exception {
        CanUdsProtocol session = session("can_uds", false);
        // The returned queue ends with the rebuilt UDS read, so the session has replaced its queue
        // rather than carrying on with the old one.
        Pair result = run(session, "652037F1711");
        assertEquals(ConnectionResultCode.CHANGE_QUEUE, result.first);
        assertEquals(Protocol.UDS, session.protocol);
        List<String> queue = (List<String>) result.second;
        assertEquals("03 19 02 09", queue.get(queue.size() - 1));
    }

    @Test
    public void adapterErrorFailsTheModule() throws Exception {
        // The two modules differ in their engine flag and their adapter error text: the non-engine
        // one gets ERROR_NO_SDA3 and sets hasError, while the engine one gets plain ERROR.
        CanUdsProtocol body = session("uds", false);
        assertEquals(ConnectionResultCode.ERROR_NO_SDA3, run(body, "NO DATA").first);
        assertTrue(body.hasError);
        assertEquals(ConnectionResultCode.ERROR, run(session("uds", true), "CAN ERROR").first);
    }

    @Test
    public void clearUsesTheProtocolOfTheLastReadAndFailsOnAdapterError() throws Exception {
        CanUdsProtocol session = session("can_uds", false);
        // Setting waitingForAck and passing Protocol.UDS to configure puts the session into
        // clearing with UDS, as after a UDS read. The command checked below is UDS service 14 with
        // group FFFFFF, which clears all groups.
        session.waitingForAck = true;
        session.configure(module("can_uds", false), Protocol.UDS);
        assertNull(run(session, "6520154"));
        assertFalse(session.hasError);
        assertEquals("0414FFFFFF", session.lastCommand);
        // The same session runs again; this time an adapter error fails it, yet the protocol stays
        // at UDS.
        assertEquals(ConnectionResultCode.ERROR_NO_SDA3, run(session, "NO DATA").first);
        assertEquals(Protocol.UDS, session.protocol);
        assertTrue(session.hasError);
    }

    @Test
    public void liveValueIsReadFromItsReplyLine() throws Exception {
        CanUdsProtocol session = session("uds", true);
        // A formula row for driver psa_dv6 and command 221234: two bytes from position 1,
        // multiplied by 1, divided by 10, offset 0, unit g.
        io.submit(() -> repository.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
            "INSERT INTO dpf_codes (driver, command, byte_position, bytes_lenght, unit, header, translation_code,"
                + " multiplier, divider, offset, maker_group, connection_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            new Object[]{"psa_dv6", "221234", 1, 2, "g", "752", "dpf_soot", 1.0, 10.0, 0.0, "psa", "uds"})).get();
        // Set before begin; begin then yields the seeded row's command as the only poll for driver
        // psa_dv6.
        session.mode = DiagnosticMode.DPF;
        List<String> polled = io.submit(() -> {
            session.begin(new DBDriverEngine("psa_dv6", "1.6 HDi", "psa"));
            return (List<String>) session.getOutput();
        }).get();
        assertEquals(List.of("221234"), polled);
        run(session, "OK");
        // The reply goes straight to processInput after sendCommand so it is matched to that
        // command. Its last two bytes 0A 0B give 2571, which divided by 10 is 257.1, shown as "257
        // g".
        session.sendCommand("221234");
        session.processInput("652056212340A0B\r");
        assertEquals("257 g", ((DBDPFCode) session.responses.get(0)).calculatedValue);
    }
}

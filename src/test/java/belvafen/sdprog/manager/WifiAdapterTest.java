/*
 * Runs SDPROGService through a whole Wi-Fi session against AdapterServer, which answers for a
 * SimulatedCar on a local port. connect first stores that port and the loopback address in the
 * settings prefs. It then registers a Recorder, selects Wi-Fi, sends command 1 and blocks until
 * CONNECTED. The service reports from its own thread, so the Recorder passes results through
 * blocking queues and volatile fields, and every wait has a timeout. Command 5 starts the
 * fault-code read and 4 the clear; tearDown sends 2 and closes the server.
 */
package belvafen.sdprog.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.ConnectionState;
import app.api.ConnectionType;
import app.api.DtcState;
import app.model.CarInfo;
import app.model.DtcCode;
import app.model.Monitor;
import app.model.OBDParameter;
import callbacks.ServiceListener;
import emulator.AdapterServer;
import emulator.SimulatedCar;
import server.BackendForTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The service's Wi-Fi job end to end: it connects to the adapter emulator on 127.0.0.1 (the
 * settings prefs point there), finds the protocol, reads the vehicle info, the supported
 * parameters and the fault code lists, and clears the codes.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiAdapterTest extends BackendForTests {

    private AdapterServer server;
    private SDPROGService service;

    /** Collects what the service reports, on its worker thread. */
    static class Recorder implements ServiceListener {
        final Client client = new Client();
        final BlockingQueue<ConnectionState> states = new LinkedBlockingQueue<>();
        final BlockingQueue<ArrayList<ArrayList<DtcCode>>> dtcLists = new LinkedBlockingQueue<>();
        final BlockingQueue<int[]> milStatus = new LinkedBlockingQueue<>();
        /**
         * Volatile because the service writes these on its worker thread while the test thread
         * reads them.
         */
        volatile CarInfo info;
        /**
         * Starts empty rather than null, so a missing report fails the pid assertion instead of
         * throwing.
         */
        volatile List<OBDParameter> supported = Collections.emptyList();

        @Override public Client getClient() { return client; }
        @Override public void onConnectionState(ConnectionState state) { states.add(state); }
        @Override public void onDtcState(DtcState state) { }
        /**
         * Null lists are not queued, so a read that yields none shows up as a poll timeout.
         */
        @Override public void onDtcList(ArrayList<ArrayList<DtcCode>> lists) { if (lists != null) dtcLists.add(lists); }
        @Override public void onFreezeFrame(DtcCode code) { }
        @Override public void onMilStatus(int mil, int dtcCount) { milStatus.add(new int[]{mil, dtcCount}); }
        @Override public void onMonitors(ArrayList<List<Monitor>> monitors) { }
        @Override public void onSupportedParams(ArrayList<OBDParameter> params) { if (params != null) supported = new ArrayList<>(params); }
        @Override public void onAllParams(List<OBDParameter> params) { }
        @Override public void onVehicleInfo(CarInfo carInfo) { info = carInfo; }
        @Override public void onVoltage(String voltage) { }

        /**
         * Skips states until the wanted one or CONNECTION_ERROR arrives. Returns null once 20
         * seconds pass with no state, so the whole wait can run longer while states keep coming.
         */
        ConnectionState awaitState(ConnectionState wanted) throws InterruptedException {
            ConnectionState state;
            do {
                state = states.poll(20, TimeUnit.SECONDS);
            } while (state != null && state != wanted && state != ConnectionState.CONNECTION_ERROR);
            return state;
        }
    }

    private Recorder connect(SimulatedCar car) throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back for the prefs.
        server = new AdapterServer(car, 0);
        service = Robolectric.setupService(SDPROGService.class);
        // Written before command 1 so the connection it starts finds the emulator's address; the
        // port is stored as a string.
        service.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("ip", "127.0.0.1")
                .putString("port", String.valueOf(server.getPort()))
                .apply();
        Recorder recorder = new Recorder();
        service.getBinderInstance().getListeners().put(recorder, recorder);
        service.setConnectionType(ConnectionType.WIFI);
        service.getBinderInstance().handleCommand(1, Collections.singletonList(false));
        // A CONNECTION_ERROR or 20 seconds of silence fails the test here, before its body runs.
        assertEquals(ConnectionState.CONNECTED, recorder.awaitState(ConnectionState.CONNECTED));
        return recorder;
    }

    @After
    public void tearDown() throws Exception {
        // Guarded because connect can fail before the service or the server exists.
        if (service != null) service.getBinderInstance().handleCommand(2);
        if (server != null) server.close();
    }

    @Test
    public void canCarGivesVehicleInfoParametersAndFaultCodes() throws Exception {
        SimulatedCar car = new SimulatedCar();
        // The lists below expect these codes sorted, not in the order they are added here.
        car.addFault("P0133");
        car.addFault("C0035");
        car.addFault("P0420");
        car.addPending("P0300");
        Recorder recorder = connect(car);

        assertEquals("WSIMCAR0123456789", recorder.info.vin);
        assertEquals("ISO 15765-4 (CAN 11/500)", recorder.info.protocolName);
        assertEquals(Integer.valueOf(6), recorder.info.obdMode);
        List<String> pids = new ArrayList<>();
        for (OBDParameter p : recorder.supported) pids.add(p.pid);
        // The found pids are the failure message, so a missing one shows what came instead.
        assertTrue(pids.toString(), pids.containsAll(List.of("04", "05", "0C", "0D", "14", "*14", "42")));

        // DTC mode: stored codes come in a multi-frame reply, each list sorted by code.
        service.getBinderInstance().handleCommand(5);
        // All lists arrive in one callback: index 0 holds the stored codes, 1 the pending one, and
        // 2 is expected to match 0 for this car.
        ArrayList<ArrayList<DtcCode>> lists = recorder.dtcLists.poll(20, TimeUnit.SECONDS);
        assertNotNull(lists);
        assertEquals(List.of("C0035", "P0133", "P0420"), codes(lists.get(0)));
        assertEquals(List.of("P0300"), codes(lists.get(1)));
        assertEquals(List.of("C0035", "P0133", "P0420"), codes(lists.get(2)));

        // Clearing sends mode 04: the car's stored codes are gone, the MIL is off.
        // The read that delivered the lists ends first: a clear asked for during a read is dropped.
        Thread.sleep(500);
        // Drops reports queued during connect and the read, so only reports after the clear count.
        recorder.milStatus.clear();
        service.getBinderInstance().handleCommand(4);
        int[] mil = null;
        long deadline = System.currentTimeMillis() + 20000;
        // Polls in one-second steps for up to 20 seconds and skips reports that still count codes.
        while (mil == null && System.currentTimeMillis() < deadline) {
            int[] status = recorder.milStatus.poll(1, TimeUnit.SECONDS);
            if (status != null && status[1] == 0) mil = status;
        }
        assertNotNull(mil);
        assertEquals(0, mil[0]);
        // Checks the emulator's own state, so the clear reached the car and not only the app's
        // view.
        assertTrue(car.storedDtcs.isEmpty());
    }

    @Test
    public void legacyProtocolRepliesKeepFourDataBytesPerVinLineAndCodesPerMessage() throws Exception {
        SimulatedCar car = new SimulatedCar();
        // Switches the emulator away from the protocol the first test runs with.
        car.protocol = 5;
        car.addFault("P0171");
        car.addFault("P0174");
        car.addFault("B1234");
        car.addFault("U0100");
        Recorder recorder = connect(car);

        assertEquals("WSIMCAR0123456789", recorder.info.vin);
        service.getBinderInstance().handleCommand(5);
        ArrayList<ArrayList<DtcCode>> lists = recorder.dtcLists.poll(20, TimeUnit.SECONDS);
        assertNotNull(lists);
        // Codes from categories B, P and U come back sorted in one list.
        assertEquals(List.of("B1234", "P0171", "P0174", "U0100"), codes(lists.get(0)));
    }

    private static List<String> codes(List<DtcCode> list) {
        List<String> codes = new ArrayList<>();
        for (DtcCode code : list) codes.add(code.code);
        return codes;
    }
}

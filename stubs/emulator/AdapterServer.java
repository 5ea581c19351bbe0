/*
 * Stand-in for a Wi-Fi ELM327 adapter (a device): serves an Elm327Emulator over TCP on
 * 127.0.0.1. Runs and tests point the app's "settings" prefs ip/port at it.
 * Standalone: java emulator.AdapterServer [port]
 */
package emulator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AdapterServer implements AutoCloseable {

    public final Elm327Emulator adapter;
    private final ServerSocket server;

    public AdapterServer(SimulatedCar car, int port) throws IOException {
        adapter = new Elm327Emulator(car);
        server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "adapter-emulator");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "adapter-emulator-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket client) {
        try (Socket s = client) {
            serve(adapter, s.getInputStream(), s.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Reads commands up to '\r' and writes each answer, prompt included, until the input ends. */
    public static void serve(Elm327Emulator adapter, InputStream in, OutputStream out) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\r') {
                String command = line.toString().trim();
                line.setLength(0);
                // Blank lines are dropped, whereas a real ELM327 repeats its previous command on a
                // bare carriage return.
                if (command.isEmpty()) continue;
                out.write(adapter.handle(command).getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } else if (c != '\n') {
                line.append((char) c);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.addFault("P0133");
        car.addPending("P0300");
        AdapterServer server = new AdapterServer(car, args.length > 0 ? Integer.parseInt(args[0]) : 35000);
        System.out.println("ELM327 emulator on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}

/*
 * Stand-in for usb-serial-for-android's SerialInputOutputManager (renamed package, not served by a
 * registry here): a Runnable, run on an executor, that keeps reading the port and hands every
 * chunk that arrives to the listener until stop() or a read error.
 */
package android.usbserial.util;

import android.usbserial.driver.UsbSerialPort;

public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        running = true;
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int count = port.read(buffer, 200);
                if (count > 0) {
                    byte[] data = new byte[count];
                    System.arraycopy(buffer, 0, data, 0, count);
                    listener.onNewData(data);
                }
            }
        } catch (Exception e) {
            if (running) listener.onRunError(e);
        } finally {
            running = false;
        }
    }

    public void stop() {
        running = false;
    }
}

/*
 * Stand-in for usb-serial-for-android's UsbSerialProber (renamed package, not served by a registry
 * here). Finds the attached USB devices that expose a bulk IN and a bulk OUT endpoint (a CDC-ACM
 * style serial adapter) and gives each a driver with one port.
 */
package android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbSerialProber {

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    /**
     * The real prober matches devices against a table of known vendor and product ids and picks a
     * chip-specific driver. Here a device gets one driver for the first interface that holds both
     * a bulk IN and a bulk OUT endpoint.
     */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                UsbEndpoint in = null;
                UsbEndpoint out = null;
                for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                    if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) in = endpoint;
                    else out = endpoint;
                }
                if (in != null && out != null) {
                    drivers.add(new BulkSerialDriver(device, usbInterface, in, out));
                    break;
                }
            }
        }
        return drivers;
    }

    /** One bulk serial port; line settings go out as the CDC SET_LINE_CODING request. */
    static final class BulkSerialDriver implements UsbSerialDriver, UsbSerialPort {
        private final UsbDevice device;
        private final UsbInterface usbInterface;
        private final UsbEndpoint in;
        private final UsbEndpoint out;
        private UsbDeviceConnection connection;
        private UsbRequest request;

        BulkSerialDriver(UsbDevice device, UsbInterface usbInterface, UsbEndpoint in, UsbEndpoint out) {
            this.device = device;
            this.usbInterface = usbInterface;
            this.in = in;
            this.out = out;
        }

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public List<UsbSerialPort> getPorts() {
            return Collections.singletonList(this);
        }

        @Override
        public UsbSerialDriver getDriver() {
            return this;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null || !connection.claimInterface(usbInterface, true)) {
                throw new IOException("cannot claim the USB interface");
            }
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Any stop-bits value other than 2 is sent as 0, so 1.5 (value 3), which the real CDC
            // driver sends as 1, becomes one stop bit. The real driver also rejects bad baud rates
            // and data bits, which are not checked here.
            byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    (byte) (stopBits == 2 ? 2 : 0), (byte) parity, (byte) dataBits};
            if (connection().controlTransfer(0x21, 0x20, 0, usbInterface.getId(), coding, coding.length, 1000) < 0) {
                throw new IOException("SET_LINE_CODING failed");
            }
        }

        /**
         * As a USB serial driver reads: a request queued on the IN endpoint for at most one packet,
         * then waited for (until data comes or the port closes; timeout is not used).
         */
        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (request == null) {
                request = new UsbRequest();
                request.initialize(connection(), in);
            }
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, in.getMaxPacketSize()));
            if (!request.queue(buffer) || connection().requestWait() != request) {
                throw new IOException("USB read failed");
            }
            return buffer.position();
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            // The whole buffer goes out in one transfer, and any non-negative count counts as
            // success. The real driver writes in chunks and throws on a timeout.
            if (connection().bulkTransfer(out, src, src.length, timeout) < 0) {
                throw new IOException("USB write failed");
            }
        }

        @Override
        public void close() {
            // Closing a port that is not open just returns, whereas the real driver throws an
            // IOException.
            if (request != null) {
                request.cancel();
                request.close();
                request = null;
            }
            if (connection != null) {
                connection.releaseInterface(usbInterface);
                connection.close();
                connection = null;
            }
        }

        private UsbDeviceConnection connection() throws IOException {
            if (connection == null) throw new IOException("port not open");
            return connection;
        }
    }
}

/*
 * Stand-in for usb-serial-for-android's UsbSerialPort (published under this renamed package, not
 * served by a registry here): one serial port of a USB serial adapter. Only the members the app
 * calls.
 */
package android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {

    UsbSerialDriver getDriver();

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Reads what arrives into dest, waiting at most timeout ms where the driver uses it; returns the byte count. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    @Override
    void close() throws IOException;
}

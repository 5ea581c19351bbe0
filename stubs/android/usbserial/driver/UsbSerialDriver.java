/*
 * Stand-in for usb-serial-for-android's UsbSerialDriver (renamed package, not served by a
 * registry here): the driver of one attached USB serial device and its ports.
 */
package android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {

    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}

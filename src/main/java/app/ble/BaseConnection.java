/*
 * Wraps a link to an adapter that takes text commands ended by a carriage return. Subclasses
 * supply exchange, and sendCommand adds logging, the connected check and reply cleanup around it.
 * The streams, socket and connected flag are state that close clears together, and stopAll calls
 * close. Every command and reply goes to the injected FileLogger, whose file stream close also
 * shuts.
 */
package app.ble;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import app.diag.FileLogger;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseConnection {
    public boolean connected;
    public InputStream inputStream;
    public OutputStream outputStream;
    public BluetoothSocket socket;
    public int state;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FileLogger logManager;

    public BaseConnection(FileLogger fileLogger) {
        Intrinsics.checkNotNullParameter(fileLogger, "logManager");
        this.logManager = fileLogger;
    }

    /**
     * Receives the command already ended by \r and returns the raw reply, or null; sendCommand
     * rechecks connected afterwards, so an implementation may clear it on failure.
     */
    public abstract String exchange(String str);

    public void close() {
        try {
            InputStream inputStream = this.inputStream;
            // Both streams must be set: a null one makes checkNotNull throw, the catch below
            // swallows it, and the remaining closes, the logger's file included, are skipped.
            Intrinsics.checkNotNull(inputStream);
            inputStream.close();
            OutputStream outputStream = this.outputStream;
            Intrinsics.checkNotNull(outputStream);
            outputStream.close();
            BluetoothSocket bluetoothSocket = this.socket;
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            FileLogger fileLogger = this.logManager;
            FileOutputStream fileOutputStream = fileLogger.stream;
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    fileLogger.stream = null;
                } catch (IOException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        // Reached whether or not a close threw, so the object always ends disconnected with no
        // streams or socket.
        this.inputStream = null;
        this.outputStream = null;
        this.socket = null;
        this.connected = false;
    }

    /** Ends the link; subclasses also stop their own work (scans, GATT). */
    public void stopAll() {
        close();
    }

    public final void log(String str, String str2) {
        this.logManager.log(str, str2);
    }

    public final String sendCommand(String str) {
        Intrinsics.checkNotNullParameter(str, "cmd");
        log("COMMAND", str);
        String concat = str.concat("\r");
        String str2 = null;
        if (!this.connected) {
            log("RESPONSE", "");
            return null;
        }
        // Checked again after exchange: if the link dropped during it, the reply is discarded and
        // null returned with an empty response logged.
        String exchange = exchange(concat);
        if (!this.connected) {
            log("RESPONSE", "");
            return null;
        }
        // \r\r is replaced before single \r so a doubled return becomes one newline; for example
        // A\rB\r\r> becomes A\rB\r\r, then A\rB\n, then A\nB\n, and trimming leaves A\nB.
        String withoutPrompt = exchange != null ? StringsKt.replace(exchange, ">", "", false) : null;
        String joinedLines = withoutPrompt != null ? StringsKt.replace(withoutPrompt, "\r\r", "\n", false) : null;
        String normalized = joinedLines != null ? StringsKt.replace(joinedLines, "\r", "\n", false) : null;
        if (normalized != null) {
            // trim leading and trailing whitespace
            int length = normalized.length() - 1;
            int i = 0;
            boolean trimmingEnd = false;
            while (i <= length) {
                // Any char with code 32 or less counts as whitespace; i moves forward past leading
                // whitespace, then length moves back past trailing whitespace, and an
                // all-whitespace reply yields an empty string.
                boolean isWhitespace = Intrinsics.compare(normalized.charAt(!trimmingEnd ? i : length), 32) <= 0;
                if (trimmingEnd) {
                    if (!isWhitespace) {
                        break;
                    }
                    length--;
                } else if (isWhitespace) {
                    i++;
                } else {
                    trimmingEnd = true;
                }
            }
            str2 = normalized.subSequence(i, length + 1).toString();
        }
        log("RESPONSE", str2);
        return str2;
    }
}

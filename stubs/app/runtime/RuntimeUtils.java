/*
 * Hands the stream copy on to F4.StreamsKt.copyTo and returns what it returns.
 */
package app.runtime;

import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for a renamed kotlin.io.ByteStreamsKt.copyTo. */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static long copy(InputStream in, OutputStream out, int bufferSize) {
        return F4.StreamsKt.copyTo(in, out, bufferSize);
    }
}

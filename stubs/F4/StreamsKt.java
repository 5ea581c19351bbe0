package F4;

import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for kotlin.io.ByteStreamsKt.copyTo. */
public final class StreamsKt {
    private StreamsKt() {
    }

    public static long copyTo(InputStream in, OutputStream out, int bufferSize) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }
}

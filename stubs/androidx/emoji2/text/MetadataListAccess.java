package androidx.emoji2.text;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Helper of the stand-ins: reads an emoji font's metadata list through emoji2's package-private
 * MetadataListReader, which R8 had inlined into the app's helper class.
 */
public final class MetadataListAccess {
    private MetadataListAccess() {
    }

    public static androidx.emoji2.text.flatbuffer.MetadataList read(ByteBuffer buffer) throws IOException {
        return MetadataListReader.read(buffer);
    }
}

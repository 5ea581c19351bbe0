package app.text;

import java.nio.charset.Charset;

/** Stand-in for a renamed kotlin.text.Charsets: DEFAULT = UTF-8. */
public final class TextCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}

package io;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads the text of a stream in the given charset.
 */
public final class StreamSource extends InputStreamReader {
    public StreamSource(InputStream stream, Charset charset) {
        super(stream, charset);
    }
}

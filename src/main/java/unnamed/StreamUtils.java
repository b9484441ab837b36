package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Reads the stream to its end and closes it, ignoring read errors. */
    public static void consume(InputStream stream) {
        byte[] buffer = new byte[8192];
        try {
            while (stream.read(buffer) != -1) {
                // drain
            }
        } catch (IOException ignored) {
            // nothing more to read
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}

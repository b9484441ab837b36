package unnamed;

import java.io.IOException;

/**
 * Thrown when a stream ends before the bytes asked for could be read.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}

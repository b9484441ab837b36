package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose mark limit can be raised to its whole buffer.
 */
public class MarkableStream extends FilterInputStream {
    public byte[] buffer;
    public int markLimit;

    public MarkableStream(InputStream in, int bufferSize) {
        super(in);
        this.buffer = new byte[bufferSize];
    }
}

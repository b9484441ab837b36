/*
 * Wraps a byte array or stream in a DataInputStream and counts the bytes consumed through read and
 * skipFully in position, letting a parser know its offset.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data from a stream and counts how far into it the reading has got.
 */
public class PositionedDataInputStream extends InputStream {
    public final DataInputStream stream;
    public int position;

    public PositionedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public PositionedDataInputStream(InputStream in) {
        this.stream = new DataInputStream(in);
        this.position = 0;
    }

    @Override
    public int read() throws IOException {
        int value = stream.read();
        if (value >= 0) {
            // End of stream (-1) must not advance the count.
            position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = stream.read(buffer, offset, length);
        // -1 at end of stream, or 0 for a zero length, leaves position as it was.
        if (count > 0) {
            position += count;
        }
        return count;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    /** Skips exactly count bytes, or throws EOFException when the stream ends first. */
    public void skipFully(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            int step = (int) stream.skip(count - skipped);
            // skip may return 0 before the end, so one byte is read to tell a stall from EOF.
            if (step <= 0) {
                if (stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
                step = 1;
            }
            skipped += step;
        }
        // Added only after the full count; when EOF throws, the bytes skipped before it are not
        // counted.
        position += skipped;
    }
}

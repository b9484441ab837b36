package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A buffered stream whose buffer comes from a pool; mark/reset rewinds it, release gives the
 * buffer back.
 */
public class RewindableInputStream extends BufferedInputStream {
    public final ByteArrayPool arrayPool;

    public RewindableInputStream(InputStream in, ByteArrayPool arrayPool) {
        super(in, 1);
        this.arrayPool = arrayPool;
        if (arrayPool != null) {
            this.buf = arrayPool.get();
        }
    }

    /** Rewinds to the mark; a mark that was read past fails with UncheckedIOException. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Gives the buffer back to the pool; the stream must not be read afterwards. */
    public synchronized void release() {
        if (arrayPool != null && buf != null) {
            arrayPool.put(buf);
            buf = null;
        }
    }
}

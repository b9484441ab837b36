/*
 * Synchronized free list of byte arrays of one fixed length: get returns a pooled or new array,
 * and put keeps only arrays of that length.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Reuses byte buffers of one size instead of allocating new ones.
 */
public class ByteArrayPool {
    public final int bufferSize;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public ByteArrayPool(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public synchronized byte[] get() {
        byte[] buffer = free.poll();
        // A reused array keeps whatever bytes its last user left in it.
        return buffer != null ? buffer : new byte[bufferSize];
    }

    public synchronized void put(byte[] buffer) {
        if (buffer != null && buffer.length == bufferSize) {
            free.push(buffer);
        }
    }
}

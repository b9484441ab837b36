/*
 * A key made of an object plus a width and a height, with instances taken from a shared ArrayDeque
 * pool for reuse. obtain polls the pool under a lock on it, makes a new instance when the pool is
 * empty, and resets all three fields. equals and hashCode compare all three fields.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledKey
{
    public static final ArrayDeque POOL = new ArrayDeque<>(0);
    public Object key;
    public int height;
    public int width;

    static {
        char[] chars = Utilities.CHAR_TABLE;
    }

    public static PooledKey obtain(final Object key) {
        final ArrayDeque POOL = PooledKey.POOL;
        PooledKey pooledKey;
        synchronized (POOL) {
            // Only the poll is locked. Once polled, the instance belongs to this caller alone, so
            // resetting it needs no lock.
            pooledKey = (PooledKey)POOL.poll();
        }
        if (pooledKey == null) {
            pooledKey = new PooledKey();
        }
        pooledKey.key = key;
        pooledKey.height = 0;
        pooledKey.width = 0;
        return pooledKey;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof PooledKey) {
            final PooledKey pooledKey = (PooledKey)o;
            // key must not be null, because both equals and hashCode call its methods directly.
            if (this.height == pooledKey.height && this.width == pooledKey.width && this.key.equals(pooledKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, width 2 and height 3 give (2*31+3)*31 = 2015, to which the key's hash is
        // added.
        return (this.width * 31 + this.height) * 31 + this.key.hashCode();
    }
}
